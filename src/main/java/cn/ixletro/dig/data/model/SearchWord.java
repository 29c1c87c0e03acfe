/*
 * A search term paired with its id, created empty and filled through the setters or built with
 * both values at once; toString prints both fields.
 */
package cn.ixletro.dig.data.model;

/**
 * Model of search word
 * 
 */
public class SearchWord extends Model {

    public String id;
    public String searchWords;

    public SearchWord() {
    }

    public SearchWord(String id, String searchWords) {
        this.id = id;
        this.searchWords = searchWords;
    }
    
    public String getId() {
        return id;
    }

    public String getSearchWords() {
        return searchWords;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    @Override
    public String toString() {
        return "SearchWord [id=" + id + ", searchWords=" + searchWords + "]";
    }

}
