/*
 * Declares an empty ViewModel with no state or methods of its own.
 */
package com.misarix.rtc.core

import androidx.lifecycle.ViewModel

class RtcViewModel : ViewModel()
