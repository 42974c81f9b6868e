package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.ui.state.SecureState

/**
 * A stateless singleton; each call reads SecureState.isSecure again, so no result is kept.
 */
private object IsSecurePageFlowState : () -> Boolean {
    override fun invoke(): Boolean {
        return SecureState.isSecure
    }
}
