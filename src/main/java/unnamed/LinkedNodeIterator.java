/*
 * Iterator over a linked chain of MapEntryNode values from next through end, stepping via next or
 * previous links depending on the direction of the DirectionalNodeIterator this object is cast to.
 * It also reacts to node removals so that neither next nor end is left pointing at a removed node.
 */
package unnamed;

import java.util.Iterator;

public abstract class LinkedNodeIterator extends NodeRemovalListener implements Iterator {
   public MapEntryNode end;
   public MapEntryNode next;

   public LinkedNodeIterator(MapEntryNode next, MapEntryNode end) {
      this.end = end;
      this.next = next;
   }

   @Override
   public final void onNodeRemoved(MapEntryNode node) {
      // Removing the only node left to visit ends the iteration by clearing both pointers.
      if (this.end == node && node == this.next) {
         this.next = null;
         this.end = null;
      }

      MapEntryNode current;
      // A removed end node is replaced by its neighbour one step back toward the start.
      if (this.end == node) {
         current = this.end;
         // Step backwards according to the iteration direction.
         switch(((DirectionalNodeIterator) this).direction) {
         case 0:
            current = current.previous;
            break;
         default:
            current = current.next;
         }

         this.end = current;
      }

      if (this.next == node) {
         this.next = this.findSuccessor();
      }

   }

   public final MapEntryNode findSuccessor() {
      MapEntryNode current = this.next;
      MapEntryNode last = this.end;
      // When next equals end the last node is being returned, so there is no successor.
      if (current != last) {
         if (last == null) {
            return null;
         } else {
            MapEntryNode successor;
            // Step forwards according to the iteration direction.
            switch(((DirectionalNodeIterator) this).direction) {
            case 0:
               successor = current.next;
               break;
            default:
               successor = current.previous;
            }

            return successor;
         }
      } else {
         return null;
      }
   }

   @Override
   public final boolean hasNext() {
      return this.next != null;
   }

   @Override
   public final Object next() {
      MapEntryNode current = this.next;
      this.next = this.findSuccessor();
      return current;
   }
}
