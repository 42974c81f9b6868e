/*
 * Serialises any object to a JSON string with a default Gson instance.
 */
package com.weltavan.easycardicer.tools;

import com.google.gson.Gson;

public class StringUtils {

    public static String toJson(Object o) {
        Gson gson = new Gson();
        return gson.toJson(o);
    }


}
