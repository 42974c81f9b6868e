/*
 * Declares an empty class with no members, constructor parameters or behaviour.
 */
package tw.com.v8.twtaxidriver.model

class JumpCarHelperDocs
