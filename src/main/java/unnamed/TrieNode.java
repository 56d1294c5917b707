/*
 * Node of a 256-way tree. The no-argument constructor makes a branch with 256 empty child slots,
 * and the two-argument one makes a leaf with a value and code length but no children.
 */
package unnamed;

public final class TrieNode {
   public final TrieNode[] children;
   public final int value;
   public final int codeLength;

   public TrieNode() {
      this.children = new TrieNode[256];
      this.value = 0;
      this.codeLength = 0;
   }

   public TrieNode(int value, int bits) {
      this.children = null;
      this.value = value;
      // Code length in bits, from 1 to 8.
      bits &= 7;
      // Example: bits 3 stays 3, bits 8 masks to 0 and becomes 8, and bits 11 masks to 3.
      if (bits == 0) {
         bits = 8;
      }

      this.codeLength = bits;
   }
}
