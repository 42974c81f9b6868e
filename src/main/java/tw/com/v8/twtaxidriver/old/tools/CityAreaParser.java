/*
 * Reads names from a JSON array of city objects, each holding a NAME string and a contents array
 * of area objects that also carry NAME.
 */
package tw.com.v8.twtaxidriver.old.tools;

import org.json.JSONArray;
import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CityAreaParser {

    private Logger Log = LoggerFactory.getLogger(CityAreaParser.class);

    private final String NAME = "NAME";
    private final String AREA = "contents";
    JSONArray cityArray;

    public CityAreaParser(JSONArray json_array) {
        cityArray = json_array;
    }

    public String[] getCityList() {
        String[] cityName = null;
        try {
            // The array is sized before the loop, so a JSONException on item i returns the array
            // with entries i and later still null.
            cityName = new String[cityArray.length()];
            for (int i = 0; i < cityArray.length(); i++) {
                // get the city name of each item in json cityArray
                cityName[i] = cityArray.getJSONObject(i).getString(NAME);
            }
        } catch (JSONException e) {
            Log.error("JSONException" + e.getMessage());
        }
        return cityName;
    }

    /**
     * An index out of range makes getJSONObject throw JSONException, which is caught before
     * areaName is assigned, so the method returns null; for example, index 2 on a two-city array
     * gives null.
     */
    public String[] getAreaList(int index) {
        String[] areaName = null;
        try {
            JSONArray areaArray = cityArray.getJSONObject(index).getJSONArray(AREA);
            areaName = new String[areaArray.length()];
            for (int i = 0; i < areaArray.length(); i++) {
                // get the area name of each item in json areaArray
                areaName[i] = areaArray.getJSONObject(i).getString(NAME);
            }
        } catch (JSONException e) {
            Log.error("JSONException" + e.getMessage());
        }
        return areaName;
    }

}
