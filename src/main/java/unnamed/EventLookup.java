/*
 * Runs one of two reads against an event database, chosen by mode, taking a SQLiteDatabase as
 * input. Mode 0 reports whether any event belongs to the filter's context. Any other mode gathers
 * up to the store's limit of records, first of the filter's type and then of the other types,
 * loads all their metadata in one query, and returns the list in fetch order with metadata merged
 * into each event.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Set;

public final class EventLookup implements Function {
	public final int mode;
	public final EventFilter filter;
	public final EventRepository store;

	public EventLookup(EventRepository store, EventFilter filter, int mode) {
	    this.mode = mode;
	    this.store = store;
	    this.filter = filter;
	}

	@Override
	public final Object apply(Object input) {
		int     mode = this.mode;
		EventFilter  filter = this.filter;
		EventRepository store = this.store;

		switch (mode) {
			case 0: {
				SQLiteDatabase db = (SQLiteDatabase) input;
				Long contextId = EventRepository.getContextId(db, filter);
				// With no context id the answer is false without a query. Otherwise the existence
				// query runs on store.getDatabase(), not on the db passed in, and
				// IndexedFunction(10) turns its cursor into the Boolean.
				return contextId == null ? Boolean.FALSE
						: (Boolean) EventRepository.withCursor(store.getDatabase()
						.rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}),
						new IndexedFunction(10));
			}
			default: {
				SQLiteDatabase db = (SQLiteDatabase) input;
				QueryLimit limit = store.limit;
				ArrayList records = store.fetchEvents(db, filter, limit.count);
				EventType[] types = EventType.values();
				int i = 0;

				// Fill up to the limit with events of the other types
				for (int count = types.length; i < count; ++i) {
				    EventType type = types[i];
				    if (type != filter.type) {
				        int count_0 = records.size();
				        // Each other type only gets the remaining room: with a limit of 10 and 4
				        // records so far, the next type is asked for 6, and once 10 are held the
				        // loop stops.
				        int count2 = limit.count - count_0;
				        if (count2 <= 0) {
				            break;
				        }

				        records.addAll(store.fetchEvents(db, filter.withType(type), count2));
				    }
				}

				HashMap<Long, Set<Pair2>> metadatas = new HashMap<Long, Set<Pair2>>();
				// Record ids are joined by commas, so records 3 and 5 give "event_id IN (3,5)".
				StringBuilder selection = new StringBuilder("event_id IN (");
				for (int index = 0; index < records.size(); index++) {
				    selection.append(((EventRecord) records.get(index)).id);
				    if (index < records.size() - 1) {
				        selection.append(',');
				    }
				}
				selection.append(')');
				EventRepository.withCursor(db.query(
						"event_metadata",
						new String[]{"event_id", "name", "value"},
						selection.toString(),
						null,
						null,
						null,
						null
				), new MapFunction(metadatas, 7));

				ListIterator<EventRecord> iter = records.listIterator();

				while (iter.hasNext()) {
				    EventRecord rec = iter.next();
				    // Records with no metadata rows keep their original event untouched.
				    if (!metadatas.containsKey(rec.id)) {
				        continue;
				    }

				    EventBuilder builder = rec.event.toBuilder();
				    long event = rec.id;
				    Iterator<Pair2> metadatas_iter = metadatas.get(event).iterator();

				    while (metadatas_iter.hasNext()) {
				    	Pair2 pair = metadatas_iter.next();
				        builder.addMetadata(pair.name, pair.value);
				    }

				    Event build = builder.build();
				    // The replacement keeps the id and context id, and ListIterator.set swaps it
				    // in place so the list order is preserved.
				    iter.set(new EventRecord(event, rec.contextId, build));
				}

				return records;
			}
		}
	}
}
