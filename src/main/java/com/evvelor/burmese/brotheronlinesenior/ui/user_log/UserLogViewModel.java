/*
 * Declares an empty ViewModel subclass with no fields or methods, so it holds no state.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.user_log;

import androidx.lifecycle.ViewModel;

public class UserLogViewModel extends ViewModel {
}
