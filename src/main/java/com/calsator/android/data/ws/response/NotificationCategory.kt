/*
 * Holds the delivery media for one notification category and turns them into a NotificationType.
 * Data-class equality would compare the array by reference, so equals and hashCode are overridden
 * to compare its contents.
 */
package com.calsator.android.data.ws.response

data class NotificationCategory(
    var media: Array<String>
) {
    /**
     * Checks are ordered: empty first, then a single email entry, then any other single entry,
     * then more than one entry. For example, ["mobile"] gives MOBILE, while ["email","mobile"]
     * gives BOTH.
     */
    fun getType(): NotificationType {
        return when {
            media.isEmpty() -> {
                NotificationType.NONE
            }
            media.size == 1 && media.contains(NotificationType.EMAIL.slugName) -> {
                NotificationType.EMAIL
            }
            media.size == 1 -> {
                val mobile = NotificationType.MOBILE.slugName

                // A single entry that is neither the email nor the mobile slug falls through to
                // BOTH.
                if (media.contains(mobile)) NotificationType.MOBILE else NotificationType.BOTH
            }
            else -> {
                NotificationType.BOTH
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as NotificationCategory
        // contentEquals compares element by element, so two separately parsed but identical media
        // lists count as equal.
        if (!media.contentEquals(other.media)) return false
        return true
    }

    override fun hashCode(): Int {
        return media.contentHashCode()
    }
}
