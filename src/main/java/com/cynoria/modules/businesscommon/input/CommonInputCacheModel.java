package com.cynoria.modules.businesscommon.input;

import com.cynoria.modules.businesscommon.article.comments.model.ArticleCommentModel;

import java.io.Serializable;

/**
 * The draft of a comment or reply: handed to CommentInputActivity and back as the "result_comment" extra.
 * toSend is true when the user pressed send, false when the input was left with the text kept as a draft.
 */
public class CommonInputCacheModel implements Serializable {
    private String articleId;
    private String firstCommentId;
    private String secondCommentId;
    private ArticleCommentModel secondCommentModel;
    private String hint;
    private String tempContent;
    private boolean toSend;

    public String getArticleId() { return articleId; }
    public void setArticleId(String articleId) { this.articleId = articleId; }
    public String getFirstCommentId() { return firstCommentId; }
    public void setFirstCommentId(String firstCommentId) { this.firstCommentId = firstCommentId; }
    public String getSecondCommentId() { return secondCommentId; }
    public void setSecondCommentId(String secondCommentId) { this.secondCommentId = secondCommentId; }
    public ArticleCommentModel getSecondCommentModel() { return secondCommentModel; }
    public void setSecondCommentModel(ArticleCommentModel secondCommentModel) { this.secondCommentModel = secondCommentModel; }
    public String getHint() { return hint; }
    public void setHint(String hint) { this.hint = hint; }
    public String getTempContent() { return tempContent; }
    public void setTempContent(String tempContent) { this.tempContent = tempContent; }
    public boolean getToSend() { return toSend; }
    public void setToSend(boolean toSend) { this.toSend = toSend; }
}
