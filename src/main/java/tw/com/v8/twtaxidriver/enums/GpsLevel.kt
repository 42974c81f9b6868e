/*
 * Five GPS levels declared NON through HIGH; ordinal and compareTo follow this declaration order.
 */
package tw.com.v8.twtaxidriver.enums

enum class GpsLevel {
    NON, RARE, LOW, MEDIUM, HIGH
}
