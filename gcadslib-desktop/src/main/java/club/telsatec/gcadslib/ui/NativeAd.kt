/*
 * An empty abstract type, usable in signatures but never instantiated directly.
 */
package club.telsatec.gcadslib.ui

abstract class NativeAd
