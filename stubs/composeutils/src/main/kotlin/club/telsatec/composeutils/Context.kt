// Stand-in for club.telsatec.composeutils.Context of the maker's composeutils library (not served).
// On desktop the library only passes it through its calls, so it carries nothing.
package club.telsatec.composeutils

open class Context
