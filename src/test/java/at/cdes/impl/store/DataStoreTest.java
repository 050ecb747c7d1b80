/*
 * Tests the transactions of DataStore on a small object graph: a parent Item and its child, linked
 * both ways, saved and committed by storeWithTree. The store is expected to hand out the same
 * instances that callers hold. Rollback and evict must therefore write committed values back into
 * those objects rather than replace them. A store opened on the same file must rebuild the graph
 * with its shared references.
 */
package at.cdes.impl.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataStoreTest {

    public static class Item implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * This is null until the store saves the item, and the tests read the assigned id back
         * through getId.
         */
        private Integer id;
        private String name;
        private Item parent;
        private List<Item> children = new ArrayList<Item>();

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Leaves the store committed, so the first two tests call open again before making the changes
     * they want undone.
     */
    private DataStore storeWithTree(File file, Item parent, Item child) throws Exception {
        DataStore store = new DataStore(file);
        store.open();
        parent.name = "parent";
        child.name = "child";
        child.parent = parent;
        parent.children.add(child);
        store.save(parent);
        store.save(child);
        store.commit();
        return store;
    }

    @Test
    public void rollbackPutsCommittedValuesBackIntoTheObjectsCallersHold() throws Exception {
        Item parent = new Item();
        Item child = new Item();
        DataStore store = storeWithTree(new File(folder.getRoot(), "cdes.data"), parent, child);
        store.open();
        parent.name = "changed";
        parent.children.clear();
        Item added = store.save(new Item());
        store.rollback();
        assertEquals("parent", parent.name);
        assertSame(child, parent.children.get(0));
        assertSame(parent, child.parent);
        // Besides restoring fields, rollback keeps the parent as the instance the store returns
        // and forgets the item saved after the commit.
        assertSame(parent, store.get(Item.class, parent.getId()));
        assertNull(store.get(Item.class, added.getId()));
    }

    @Test
    public void evictPutsBackOneObjectAndDropsOneNotYetCommitted() throws Exception {
        Item parent = new Item();
        Item child = new Item();
        DataStore store = storeWithTree(new File(folder.getRoot(), "cdes.data"), parent, child);
        store.open();
        parent.name = "changed";
        child.name = "kept";
        Item added = store.save(new Item());
        // Only the parent is evicted, so its name reverts while the child's change to kept is
        // committed. Evicting the new item drops it before the commit.
        store.evict(Item.class, parent.getId());
        store.evict(Item.class, added.getId());
        store.commit();
        assertEquals("parent", parent.name);
        assertEquals("kept", child.name);
        assertSame(child, parent.children.get(0));
        assertNull(store.get(Item.class, added.getId()));
    }

    @Test
    public void committedStateIsReadBackFromTheFile() throws Exception {
        File file = new File(folder.getRoot(), "cdes.data");
        Item parent = new Item();
        storeWithTree(file, parent, new Item());
        DataStore reopened = new DataStore(file);
        Item read = reopened.get(Item.class, parent.getId());
        assertEquals("parent", read.name);
        assertSame(read, read.children.get(0).parent);
        assertEquals(2, reopened.findAll(Item.class).size());
        reopened.open();
        // Ids count on from the committed items, parent 1 and child 2, so the next save gets 3;
        // the rollback then discards that item.
        assertEquals(Integer.valueOf(3), reopened.save(new Item()).getId());
        reopened.rollback();
    }
}
