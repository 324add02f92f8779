/*
 * Parses a paged JSON object into a ListEntity. It passes the "list" text to ArrayParser together
 * with the wrapped element parser, copies the paging numbers, and derives whether more pages
 * remain.
 */
package com.online.shopping.json;

import com.online.shopping.bean.ListEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class ListEntityParser<T> implements Parser<ListEntity<T>> {

    private Parser<T> parser;

    public ListEntityParser(Parser<T> parser) {
        this.parser = parser;
    }

    public static <T> ListEntityParser<T> getInstance(Parser<T> parser) {
        return new ListEntityParser<>(parser);
    }

    @Override
    public ListEntity<T> parse(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);

        ListEntity<T> entities = new ListEntity<>();
        entities.setList(ArrayParser.getInstance(parser).parse(jsonObject.optString("list")));
        entities.setPageIndex(jsonObject.optInt("pageIndex"));
        entities.setPageSize(jsonObject.optInt("pageSize"));
        entities.setTotalCount(jsonObject.optInt("totalCount"));
        // Example: pageIndex 2, pageSize 10 and totalCount 25 give 20 < 25, so hasMore is true. If
        // all three keys are missing, optInt yields 0 for each, and 0 < 0 gives false.
        entities.setHasMore(entities.getPageIndex() * entities.getPageSize() < entities.getTotalCount());

        return entities;
    }
}
