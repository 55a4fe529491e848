/*
 * Marker type for video views; it declares no members, so any object can serve as one.
 */
package app.video

interface VideoView
