package testsupport;

import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;

import app.api.ApiClient;

/** An article as the stand-in server lists it, and its views (pv). */
public final class Articles {
    private Articles() {
    }

    /** The views of the article as the bloggers' pages list it (blogger 1's 全部). */
    public static int pv(String articleId) {
        return pv(ApiClient.getInstance().service.getNchHome(Accounts.map("tpp", "20", "loadnum", "0", "id", "1", "style", "all"), Accounts.map())
                .blockingFirst().getData().getList(), articleId);
    }

    /** The views of the article as its column's first page lists it. */
    public static int pv(String column, String articleId) {
        return Integer.parseInt(row(column, articleId).getPv());
    }

    /** The article's row on its column's first page. */
    public static NewsListNewBean row(String column, String articleId) {
        return row(ApiClient.getInstance().service.getNewsPage(Accounts.map("tpp", "20", "loadnum", "0", "type", column)).blockingFirst().getData(), articleId);
    }

    private static int pv(Iterable<NewsListNewBean> listed, String articleId) {
        return Integer.parseInt(row(listed, articleId).getPv());
    }

    private static NewsListNewBean row(Iterable<NewsListNewBean> listed, String articleId) {
        for (NewsListNewBean b : listed) {
            if (articleId.equals(b.getId())) return b;
        }
        throw new AssertionError(articleId);
    }
}
