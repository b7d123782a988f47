/*
 * Adds no members, so it behaves exactly as a HashMap from String to Long.
 */
package com.calsator.ui.core.tracking

class PingHistory : HashMap<String, Long>()
