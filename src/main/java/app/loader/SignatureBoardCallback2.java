/*
 * Callback for a WSDL request made by T2PSignatureBoardViewModel, typed to the 0410000000
 * response. onComplete and onFail pass a fixed code and their argument to handle. handle reduces
 * the code modulo a seed-derived value and picks a branch by the result.
 */
package app.loader;

import com.brisatec.t2p.sdk.base.T2PBaseViewModel;
import com.brisatec.t2p.sdk.data.wsdl.WSDLAdditionalData0410000000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRepData0410000000Response;
import com.brisatec.t2p.sdk.data.wsdl.WSDLRootResponse;
import com.brisatec.t2p.sdk.ui.transaction.signature.T2PSignatureBoardViewModel;

public class SignatureBoardCallback2 extends T2PBaseViewModel.OnWSDLCallbackAdapter<WSDLAdditionalData0410000000Response,WSDLRepData0410000000Response>
{
	public SignatureBoardCallback2(final T2PSignatureBoardViewModel model) {
		// model.super() binds this inner adapter to the given view model instance as its enclosing
		// object.
		model.super();
	}

	// Completion and failure codes end here without further action; other codes go to the parent
	private Object handle(int code, Object... args) {
		// Java's % keeps the sign of code, so a negative code gives an op that is zero or
		// negative.
		int op = code % (RandomSource.nextInt() ^ 0x7c4c1f39);
		if (op != 2282) {
			if (op != 2358) {
				// Unmatched results go to the parent's dispatch with the reduced op, not the
				// original code.
				return super.dispatch(op, args);
			}
			Throwable throwable = (Throwable) args[0];
			return null;
		}
		WSDLRootResponse response = (WSDLRootResponse) args[0];
		return null;
	}

	@Override
	public Object dispatch(int code, Object... args) {
		return handle(code, args);
	}

	@Override
	public void onComplete(WSDLRootResponse<WSDLAdditionalData0410000000Response, WSDLRepData0410000000Response> rootResponse) {
		handle(83880, rootResponse);
	}

	@Override
	public void onFail(Throwable throwable) {
		handle(269406, throwable);
	}
}
