/*
 * Carries a NullPointerException so that running it later hands that exception to
 * ErrorDispatcher.access$3800 on whichever thread runs it.
 */
package app.loader;

public final class NullPointerRunnable implements Runnable
{
	public final NullPointerException hNullPointerException ;

	public NullPointerRunnable(NullPointerException hNullPointerException) {
		this.hNullPointerException = hNullPointerException;
	}


	@Override
	public final void run() {
		ErrorDispatcher.access$3800(this.hNullPointerException);
	}
}
