/*
 * Empty ViewModel that BetListFragment obtains; it holds no state.
 */
package com.evvelor.burmese.brotheronlinesenior.ui.bet;

import androidx.lifecycle.ViewModel;

public class WonListViewModel extends ViewModel {

}
