/*
 * Marker type for clip views; it declares no members, so any object can serve as one.
 */
package app.record

interface ClipView
