package tw.com.v8.twtaxidriver.extension

/**
 * Reordering entries changes their ordinal values and compareTo order.
 */
enum class SpecialSoundType {
    PlusNotFixedRate,
    PlusCarType2,
    PlusBaby, //baby car 嬰兒車音效
    PlusCarType3
}
