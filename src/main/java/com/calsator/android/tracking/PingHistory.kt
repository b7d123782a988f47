package com.calsator.android.tracking

// Maps a "userId_teamId" key to the time of its last successful presence ping
class PingHistory: HashMap<String, Long>()
