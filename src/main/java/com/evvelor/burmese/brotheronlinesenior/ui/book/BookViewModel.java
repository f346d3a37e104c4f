/*
 * Declares an empty ViewModel with no state or methods.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.book;

import androidx.lifecycle.ViewModel;

public class BookViewModel extends ViewModel {

}
