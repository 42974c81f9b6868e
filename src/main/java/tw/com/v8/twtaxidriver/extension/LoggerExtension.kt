/*
 * Gives any object an SLF4J logger named after its runtime class, looked up on each access.
 */
package tw.com.v8.twtaxidriver.extension

import org.slf4j.Logger
import org.slf4j.LoggerFactory

val <T : Any> T.log: Logger
    get() = LoggerFactory.getLogger(this.javaClass)
