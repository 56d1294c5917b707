/*
 * Holds the outcome of a list diff and replays it as insert, remove, move and change calls. The
 * constructor takes the matching runs between the old and new list and stores one status word per
 * item on each side. When moves are enabled, it also pairs leftover items that the callback
 * reports as the same. dispatchUpdatesTo walks the runs from last to first and emits the edits,
 * and findPendingMove joins the two halves of each move.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class DiffResult
{

    public final DiffCallback2 callback;
    public final boolean detectMoves;
    /**
     * The low four bits hold a flag: 1 unchanged, 2 changed in place, 8 moved unchanged, 4 moved
     * and changed. oldItemStatuses uses the same encoding. A status of 0 marks an unmatched item,
     * which becomes an insert here and a removal on the old side.
     */
    public final int newItemStatuses[];
    public final int newSize;
    public final int oldItemStatuses[];
    public final int oldSize;
    /**
     * The runs in ascending position order, with the sentinels the constructor adds. The caller's
     * list is changed in place.
     */
    public final List snapshots;

    public DiffResult(DiffCallback2 diffcallback, ArrayList snapshotList, int oldStatuses[], int newStatuses[], boolean moves)
    {
        snapshots = snapshotList;
        oldItemStatuses = oldStatuses;
        newItemStatuses = newStatuses;
        // Zero must mean unmatched, because both the move search and the dispatch test for it.
        Arrays.fill(oldStatuses, 0);
        Arrays.fill(newStatuses, 0);
        callback = diffcallback;
        oldSize = diffcallback.getOldListSize();
        newSize = diffcallback.getNewListSize();
        detectMoves = moves;
        DiffSnapshot first;
        if(snapshotList.isEmpty())
        {
            first = null;
        } else
        {
            first = (DiffSnapshot)snapshotList.get(0);
        }
        // A zero-length run at (0, 0) is added unless the list already starts there. A zero-length
        // run at (oldSize, newSize) is always appended. Together they make the gaps before the
        // first run and after the last run get walked like any other gap.
        if(first == null || first.oldPos != 0 || first.newPos != 0)
        {
            snapshotList.add(0, new DiffSnapshot(0, 0, 0));
        }
        snapshotList.add(new DiffSnapshot(oldSize, newSize, 0));
        // status layout: position of the matching item << 4 | flag
        for(Iterator iterator = snapshotList.iterator(); iterator.hasNext();)
        {
            DiffSnapshot snapshot = (DiffSnapshot)iterator.next();
            for(int i = 0; i < snapshot.size; i++)
            {
                int oldPos = snapshot.oldPos + i;
                int newPos = snapshot.newPos + i;
                int flag;
                // Example: old item 3 matching new item 5 with equal contents stores 81 (5 << 4 |
                // 1) at old index 3 and 49 (3 << 4 | 1) at new index 5.
                if(callback.areContentsTheSame(oldPos, newPos))
                {
                    flag = 1;
                } else
                {
                    flag = 2;
                }
                this.oldItemStatuses[oldPos] = newPos << 4 | flag;
                this.newItemStatuses[newPos] = oldPos << 4 | flag;
            }

        }

        // Without move detection, unmatched items keep status 0, and dispatch turns each one into
        // a plain remove or insert.
        if(detectMoves)
        {
            int oldPos = 0;
            for(Object item : snapshotList)
            {
                DiffSnapshot snapshot = (DiffSnapshot)item;
                for(; oldPos < snapshot.oldPos; oldPos++)
                {
                    if(oldItemStatuses[oldPos] == 0)
                    {
                        int count = snapshotList.size();
                        int newPos = 0;
                        search:
                        for(int index = 0; index < count; index++)
                        {
                            DiffSnapshot candidate = (DiffSnapshot)snapshotList.get(index);
                            for(; newPos < candidate.newPos; newPos++)
                            {
                                // The first still-unmatched new item in any gap that is reported
                                // as the same wins. Setting newPos past each candidate run keeps
                                // run items out of the search.
                                if(newItemStatuses[newPos] == 0 && callback.areItemsTheSame(oldPos, newPos))
                                {
                                    int flag;
                                    if(callback.areContentsTheSame(oldPos, newPos))
                                    {
                                        flag = 8;
                                    } else
                                    {
                                        flag = 4;
                                    }
                                    oldItemStatuses[oldPos] = newPos << 4 | flag;
                                    newItemStatuses[newPos] = flag | oldPos << 4;
                                    break search;
                                }
                            }
                            newPos = candidate.size + candidate.newPos;
                        }
                    }
                }
                oldPos = snapshot.size + snapshot.oldPos;
            }
        }
    }

    /**
     * Removes and returns the first queued entry with this position and flag, or returns null with
     * the queue unchanged. Entries queued behind it are then moved by one: down when flag is true,
     * up when it is false.
     */
    public static PendingMove findPendingMove(ArrayDeque arraydeque, int i, boolean flag)
    {
        Iterator iterator = arraydeque.iterator();
        PendingMove found;
        while(true)
        {
            if(!iterator.hasNext())
            {
                found = null;
                break;
            }
            found = (PendingMove)iterator.next();
            if(found.position == i && found.isAddition == flag)
            {
                iterator.remove();
                break;
            }
        }
        // shift the positions of the updates queued after the removed one
        while(iterator.hasNext())
        {
            PendingMove update = (PendingMove)iterator.next();
            if(flag)
            {
                update.currentPos--;
                continue;
            }
            update.currentPos++;
        }
        return found;
    }

    /**
     * Replays the diff from the end of both lists toward the start, so an edit at a lower index
     * never shifts an index that was already emitted. A BatchingUpdateCallback is used as it is;
     * any other listener is wrapped in one, and dispatchLastEvent flushes it.
     */
    public final void dispatchUpdatesTo(ListUpdateListener updateListener)
    {
        BatchingUpdateCallback batchingcallback;
        if(updateListener instanceof BatchingUpdateCallback)
        {
            batchingcallback = (BatchingUpdateCallback)updateListener;
        } else
        {
            batchingcallback = new BatchingUpdateCallback(updateListener);
        }
        ArrayDeque arraydeque = new ArrayDeque();
        int index = snapshots.size() - 1;
        int currentSize = oldSize;
        int newPos = newSize;
        int oldPos = currentSize;
        while(index >= 0)
        {
            DiffSnapshot snapshot = (DiffSnapshot)snapshots.get(index);
            int snapshotOld = snapshot.oldPos;
            int size = snapshot.size;
            int oldEnd = snapshotOld + size;
            int snapshotNew = snapshot.newPos;
            int newEnd = size + snapshotNew;
            // Old items in the gap after this run: an unmoved item is removed. A moved item either
            // completes a move queued from the new side or is queued as a true entry.
            while(oldPos > oldEnd)
            {
                oldPos--;
                int status = oldItemStatuses[oldPos];
                if((status & 0xc) != 0)
                {
                    int target = status >> 4;
                    PendingMove update = findPendingMove(arraydeque, target, false);
                    if(update != null)
                    {
                        // Queued positions count from the end of the current list, and later edits
                        // at lower indices leave that count intact. Example: with currentSize 10,
                        // an item at old index 7 is stored as 2 and maps back to 10 - 2 - 1 = 7.
                        int to = currentSize - update.currentPos - 1;
                        batchingcallback.move(oldPos, to);
                        if((status & 4) != 0)
                        {
                            batchingcallback.change(to, 1, callback.getChangePayload(oldPos, target));
                        }
                    } else
                    {
                        arraydeque.add(new PendingMove(oldPos, currentSize - oldPos - 1, true));
                    }
                } else
                {
                    batchingcallback.remove(oldPos, 1);
                    currentSize--;
                }
            }

            // New items in the gap: an unmoved item is inserted at oldPos, the front of the gap. A
            // moved item either pulls in an item queued from the old side or is queued as a false
            // entry.
            while(newPos > newEnd)
            {
                newPos--;
                int status = newItemStatuses[newPos];
                if((status & 0xc) != 0)
                {
                    int target = status >> 4;
                    PendingMove update = findPendingMove(arraydeque, target, true);
                    if(update == null)
                    {
                        // This omits the -1 used on the old side. When the matching old item at a
                        // lower index is moved here later, the computed target then allows for
                        // that item's own removal.
                        arraydeque.add(new PendingMove(newPos, currentSize - oldPos, false));
                        continue;
                    }
                    batchingcallback.move(currentSize - update.currentPos - 1, oldPos);
                    if((status & 4) != 0)
                    {
                        batchingcallback.change(oldPos, 1, callback.getChangePayload(target, newPos));
                    }
                    continue;
                }
                batchingcallback.insert(oldPos, 1);
                currentSize++;
            }

            oldPos = snapshot.oldPos;
            int oldIndex = oldPos;
            int newIndex = snapshotNew;
            for(int j3 = 0; j3 < size; j3++)
            {
                // Only items flagged 2 (same item, changed contents) get a change event here;
                // moved items were handled in the gaps.
                if((oldItemStatuses[oldIndex] & 0xf) == 2)
                {
                    batchingcallback.change(oldIndex, 1, callback.getChangePayload(oldIndex, newIndex));
                }
                oldIndex++;
                newIndex++;
            }

            index--;
            newPos = snapshotNew;
        }

        batchingcallback.dispatchLastEvent();
    }

    public final void dispatchUpdatesToAdapter(RecyclerView.Adapter adapter)
    {
        dispatchUpdatesTo(new AdapterUpdateCallback(adapter));
    }

}
