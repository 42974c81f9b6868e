/*
 * Gives any AndroidViewModel typed access to its TaxiApplication instance.
 */
@file:JvmName("LoginViewModelKt")

package tw.com.v8.twtaxidriver.ui.page.login

import androidx.lifecycle.AndroidViewModel
import tw.com.v8.twtaxidriver.TaxiApplication

/**
 * The declared type selects getApplication's generic result, so no explicit cast.
 */
val AndroidViewModel.taxiApplication: TaxiApplication get() = getApplication()
