/*
 * Takes a snapshot of the four top-level pronunciation scores from a content entity's recorded
 * result, so they can be read or printed on their own.
 */
package com.beldavex.live.now.ui.entity;

public class ScoreEntity {
    private double pronAccuracy;
    private double pronCompletion;
    private double pronFluency;
    private double suggestedScore;


    /**
     * Copies the scores only when a result is attached. With none, all four stay 0.0 and toString
     * gives ScoreEntity{pronAccuracy=0.0, pronCompletion=0.0, pronFluency=0.0,
     * suggestedScore=0.0}. A null argument throws NullPointerException, and later changes to the
     * result do not reach this copy.
     */
    public ScoreEntity(final SmartOralEvaluationContentEntity p_SmartOralEvaluationContentEntity) {
        if (p_SmartOralEvaluationContentEntity.getRecoderResultEntity() != null) {
            pronAccuracy = p_SmartOralEvaluationContentEntity.getRecoderResultEntity().getPronAccuracy();
            pronCompletion = p_SmartOralEvaluationContentEntity.getRecoderResultEntity().getPronCompletion();
            pronFluency = p_SmartOralEvaluationContentEntity.getRecoderResultEntity().getPronFluency();
            suggestedScore = p_SmartOralEvaluationContentEntity.getRecoderResultEntity().getSuggestedScore();
        }
    }

    public double getPronAccuracy() {
        return pronAccuracy;
    }

    public double getPronCompletion() {
        return pronCompletion;
    }

    public double getPronFluency() {
        return pronFluency;
    }

    public double getSuggestedScore() {
        return suggestedScore;
    }

    public void setPronAccuracy(double pronAccuracy) {
        this.pronAccuracy = pronAccuracy;
    }

    public void setPronCompletion(double pronCompletion) {
        this.pronCompletion = pronCompletion;
    }

    public void setPronFluency(double pronFluency) {
        this.pronFluency = pronFluency;
    }

    public void setSuggestedScore(double suggestedScore) {
        this.suggestedScore = suggestedScore;
    }

    /**
     * Prints the doubles with Java's default formatting, for example 85.5 or 0.0.
     */
    @Override
    public String toString() {
        return "ScoreEntity{" +
                "pronAccuracy=" + pronAccuracy +
                ", pronCompletion=" + pronCompletion +
                ", pronFluency=" + pronFluency +
                ", suggestedScore=" + suggestedScore +
                '}';
    }
}
