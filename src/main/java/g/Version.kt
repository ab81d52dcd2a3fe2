/*
 * Represents a major.minor.patch version whose components, each 0 to 255, are packed into one int
 * used for equality, hashing and ordering.
 */
package g

class Version(
      private val major: Int,
      private val minor: Int,
      private val patch: Int
) : Comparable<Version> {

   private val packedValue = pack(major, minor, patch)

   // Packs the three components into a single comparable int, one byte each
   private fun pack(major: Int, minor: Int, patch: Int): Int {
      require(!(major < 0 || major > 255 || minor < 0 || minor > 255 || patch < 0 || patch > 255)) {
         "Version components are out of range: $major.$minor.$patch"
      }
      // Example: 1.3.70 packs to 65536 + 768 + 70 = 66374.
      return major shl 16 or (minor shl 8) or patch
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Version) return false

      if (packedValue != other.packedValue) return false

      return true
   }

   override fun hashCode() = packedValue

   override fun toString() = "$major.$minor.$patch"

   /**
    * Packed values stay below 2^24, so the difference cannot overflow and its sign gives the
    * order.
    */
   override fun compareTo(other: Version) = packedValue - other.packedValue

   companion object {
      @JvmField
      val CURRENT = Version(1, 3, 70)
   }
}
