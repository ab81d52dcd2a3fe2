/*
 * Checks, through the app's content resolver, where a favourite inserted after a reorder and a
 * delete lands, reading the result back as names in the order getAllFavorites returns.
 */
package com.calrofen.interurbanos.data.database.favorites;

import static org.junit.Assert.assertEquals;

import com.calrofen.interurbanos.data.model.Favorite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The favourites' stored order, through the app's provider. */
@RunWith(RobolectricTestRunner.class)
public class ContentFavoritesDaoTest {

    private final ContentFavoritesDao dao = new ContentFavoritesDao(RuntimeEnvironment.getApplication().getContentResolver());

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (Favorite favorite : dao.getAllFavorites()) {
            names.add(favorite.getName());
        }
        return names;
    }

    @Test
    public void favoriteAddedAfterReorderAndDeleteGoesLast() throws Exception {
        long a = dao.insertFavorite("73805", "73805", "A", 5);
        dao.insertFavorite("52240", "52240", "B", 5);
        dao.insertFavorite("940GZZLUWLO", "940GZZLUWLO", "C", 0);
        List<Favorite> all = dao.getAllFavorites();
        // all holds A, B, C in insertion order, so the new order is C, A, B; deleting A leaves C,
        // B.
        dao.updateOrder(Arrays.asList(all.get(2), all.get(0), all.get(1)));
        dao.deleteById(a);
        dao.insertFavorite("930GWSM", "930GWSM", "D", 4);
        // D was inserted with a lower numeric argument than B, yet it must still come last, after
        // every favourite that remains.
        assertEquals(Arrays.asList("C", "B", "D"), names());
    }
}
