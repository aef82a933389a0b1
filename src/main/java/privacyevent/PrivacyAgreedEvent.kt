package privacyevent

import com.obrovan.core.analysis.event.Event

/**
 * Sent to the analytics login service once the user has agreed to the privacy terms.
 */
class PrivacyAgreedEvent : Event("privacy_agreed")
