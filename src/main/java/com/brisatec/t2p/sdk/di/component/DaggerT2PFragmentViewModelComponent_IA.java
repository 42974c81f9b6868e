/*
 * Declares an empty final class with no fields or methods.
 */
package com.brisatec.t2p.sdk.di.component;

public final class DaggerT2PFragmentViewModelComponent_IA {
}
