// Stand-in for the admin engine, in stubs/: not the engine itself (see the class comment).
package com.konakartadmin.app;

/**
 * Stand-in for the admin engine's AdminReviews: the AdminReview records that a read returned.
 */
public class AdminReviews {

    private AdminReview[] reviewArray;

    /**
     * @param reviewArray
     *            the records read, never null
     */
    public AdminReviews(AdminReview[] reviewArray) {
        this.reviewArray = reviewArray;
    }

    /**
     * @return the reviewArray
     */
    public AdminReview[] getReviewArray() {
        return reviewArray;
    }
}
