package com.evberen.ott.player.callback

/**
 * Marker interface; it declares no members.
 */
interface EmptyMarker
