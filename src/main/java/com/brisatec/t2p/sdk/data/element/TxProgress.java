/*
 * Four progress codes, 0 to 3, held as constants. The annotation itself is discarded after
 * compiling.
 */
package com.brisatec.t2p.sdk.data.element;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public  @interface TxProgress {
	int success = 0;
	int not_yet = 1;
	int other = 2;
	int fail = 3;
}
