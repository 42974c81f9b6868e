/*
 * Gson adapter that stores TaxiCompany as its integer code and turns codes back into values
 * through TaxiCompany.codeToTaxiCompany.
 */
package tw.com.v8.twtaxidriver.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class TaxiCompanyAdapter: TypeAdapter<TaxiCompany>() {
    /**
     * When the writer or the value is null, nothing is written to the output.
     */
    override fun write(out: JsonWriter?, value: TaxiCompany?) {
        if (null == out || null == value) {
            return
        }

        out.value(value.code)
    }

    /**
     * A null reader or a reader with no next element yields None, and an unknown integer also maps
     * to None through the lookup.
     */
    override fun read(reader: JsonReader?): TaxiCompany {
        if (null != reader) {
            val taxiCompany = if (reader.hasNext()) {
                TaxiCompany.codeToTaxiCompany(reader.nextInt())
            } else {
                TaxiCompany.None
            }
            if (null != taxiCompany) {
                return taxiCompany
            }
        }

        return TaxiCompany.None
    }
}
