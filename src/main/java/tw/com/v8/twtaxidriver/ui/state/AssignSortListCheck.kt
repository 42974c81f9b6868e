/*
 * Counts repeats of each team number: checkKey returns null the first time, then "+", then "++",
 * which are used as key suffixes.
 */
package tw.com.v8.twtaxidriver.ui.state

class AssignSortListCheck {

    private val hashMap = HashMap<String, String>()

    fun checkKey(teamNumber: String): String? {
        val oldKey = hashMap[teamNumber]
        val newKey = if(oldKey != null) "$oldKey+" else "+"
        this.hashMap[teamNumber] = newKey
        return oldKey
    }
}
