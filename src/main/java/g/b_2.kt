package g

class b_2(
      private val c: Int,
      private val d: Int,
      private val e: Int
) : Comparable<b_2> {

   /**
    * Computed once from the constructor arguments, so an out-of-range component fails at
    * construction.
    */
   private val b = a(c, d, e)

   // Packs the three components into a single comparable int, one byte each
   private fun a(major: Int, minor: Int, patch: Int): Int {
      require(!(major < 0 || major > 255 || minor < 0 || minor > 255 || patch < 0 || patch > 255)) {
         "Version components are out of range: $major.$minor.$patch"
      }
      // Example: 1.3.70 packs to 65536 + 768 + 70 = 66374.
      return major shl 16 or (minor shl 8) or patch
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is b_2) return false

      // Equality and hashing use only the packed value, which matches field-wise equality because
      // every component fits in one byte.
      if (b != other.b) return false

      return true
   }

   override fun hashCode() = b

   override fun toString() = "$c.$d.$e"

   /**
    * The subtraction cannot overflow because both packed values are between 0 and 16777215.
    */
   override fun compareTo(other: b_2) = b - other.b

   companion object a_2 {
      @JvmField
      val f = b_2(1, 3, 70)
   }
}
