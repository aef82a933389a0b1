/*
 * Extends BasePreferences to hold a capture path given at construction.
 */
package app.capture

import event2.BasePreferences

class CapturePath : BasePreferences {
    constructor(capturePath: String) : super() {
        this.capturePath = capturePath
    }

    var capturePath: String
    
}
