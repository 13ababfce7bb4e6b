/*
 * Carries an update for one poster record: a nested PosterBean with an account, five progress
 * flags and a score, plus a propertyName string held beside it. Every member is a bare
 * getter/setter pair with no checks, so on a new instance the flags read false, the score 0 and
 * the strings null.
 */
package com.lornero.bean.poster;

public class PosterUpdateBean {
    private PosterBean poster;

    public PosterBean getPoster() {
        return poster;
    }

    public void setPoster(PosterBean poster) {
        this.poster = poster;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    /**
     * Declared after its accessors; Java lets methods use a field declared later in the class.
     */
    private String propertyName;
    /**
     * Static nested class, so it can be created and filled on its own before setPoster.
     */
    public static class PosterBean {
        private String account;
        /**
         * With the is-prefixed getter, bean naming gives the getter isTrainOneIsProcess for the
         * property trainOneIsProcess.
         */
        private boolean trainOneIsProcess;
        private boolean trainTwoIsProcess;
        private boolean trainThreeIsProcess;
        private boolean trainFourIsProcess;
        private boolean examIsProcess;
        /**
         * A primitive int, so a score never set reads 0 and cannot be told apart from a real score
         * of 0.
         */
        private int score;

        public boolean isTrainTwoIsProcess() {
            return trainTwoIsProcess;
        }

        public void setTrainTwoIsProcess(boolean trainTwoIsProcess) {
            this.trainTwoIsProcess = trainTwoIsProcess;
        }

        public boolean isTrainThreeIsProcess() {
            return trainThreeIsProcess;
        }

        public void setTrainThreeIsProcess(boolean trainThreeIsProcess) {
            this.trainThreeIsProcess = trainThreeIsProcess;
        }

        public boolean isTrainFourIsProcess() {
            return trainFourIsProcess;
        }

        public void setTrainFourIsProcess(boolean trainFourIsProcess) {
            this.trainFourIsProcess = trainFourIsProcess;
        }

        public boolean isExamIsProcess() {
            return examIsProcess;
        }

        public void setExamIsProcess(boolean examIsProcess) {
            this.examIsProcess = examIsProcess;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public boolean isTrainOneIsProcess() {
            return trainOneIsProcess;
        }

        public void setTrainOneIsProcess(boolean trainOneIsProcess) {
            this.trainOneIsProcess = trainOneIsProcess;
        }
    }
}
