/*
 * Groups a GradeBean, a WeekDataBean with seven slots w1 to w7, and a GradeReferenceBean, plus
 * BackHand and ForeHand text with their float percentages. GradeBean, GradeReferenceBean and every
 * W-bean carry the same three measures: AvgSpeed, AvgStrength and SweetRate. GradeBean keeps them
 * as Strings while the others keep floats, so comparing a grade with its reference or with a slot
 * needs parsing first. The class only stores values; nothing computes averages, fills slots or
 * links the slots to each other.
 */
package com.zalriro.squashspark.data.api.model;

public class ProposalData {

    /**
     * Null until setGrade runs and returned as is, so a caller reading getGrade().getAvgSpeed()
     * must guard against null.
     */
    private GradeBean Grade;
    private WeekDataBean WeekData;
    private GradeReferenceBean GradeReference;
    /**
     * BackHand and ForeHand are Strings while BackHandPer and ForeHandPer are floats. Each pair is
     * set separately, so nothing keeps the text and the number in step.
     */
    private String BackHand;
    private float BackHandPer;
    private String ForeHand;
    private float ForeHandPer;

    public String getBackHand() {
        return BackHand;
    }

    public float getBackHandPer() {
        return BackHandPer;
    }

    public String getForeHand() {
        return ForeHand;
    }

    public float getForeHandPer() {
        return ForeHandPer;
    }

    public GradeBean getGrade() {
        return Grade;
    }

    public GradeReferenceBean getGradeReference() {
        return GradeReference;
    }

    public WeekDataBean getWeekData() {
        return WeekData;
    }

    public void setBackHand(String backHand) {
        this.BackHand = backHand;
    }

    /**
     * The lowercase parameter differs from BackHandPer only in case, so the bare name on the left
     * is the field.
     */
    public void setBackHandPer(float backHandPer) {
        BackHandPer = backHandPer;
    }

    public void setForeHand(String foreHand) {
        this.ForeHand = foreHand;
    }

    public void setForeHandPer(float foreHandPer) {
        ForeHandPer = foreHandPer;
    }

    /**
     * The parameter has the field's exact name, so the this prefix is required. Without it the
     * parameter would be assigned to itself and the field would stay null. setGradeReference and
     * setWeekData follow the same rule.
     */
    public void setGrade(GradeBean Grade) {
        this.Grade = Grade;
    }

    public void setGradeReference(GradeReferenceBean GradeReference) {
        this.GradeReference = GradeReference;
    }

    public void setWeekData(WeekDataBean WeekData) {
        this.WeekData = WeekData;
    }

    /**
     * Declared static, so it can be created with new ProposalData.GradeBean() without an enclosing
     * ProposalData. WeekDataBean, its W-beans and GradeReferenceBean are static as well.
     */
    public static class GradeBean {

        /**
         * Text forms of the three measures that GradeReferenceBean keeps as floats. To compare
         * them, convert first: Float.parseFloat("12.5") gives 12.5f, a null argument throws
         * NullPointerException and non-numeric text throws NumberFormatException.
         */
        private String AvgSpeed;
        private String AvgStrength;
        private String SweetRate;

        public String getAvgSpeed() {
            return AvgSpeed;
        }

        public String getAvgStrength() {
            return AvgStrength;
        }

        public String getSweetRate() {
            return SweetRate;
        }

        public void setAvgSpeed(String AvgSpeed) {
            this.AvgSpeed = AvgSpeed;
        }

        public void setAvgStrength(String AvgStrength) {
            this.AvgStrength = AvgStrength;
        }

        public void setSweetRate(String SweetRate) {
            this.SweetRate = SweetRate;
        }
    }

    /**
     * Each of the seven slots has its own nested type although all seven have identical fields.
     * They share no common type beyond Object, so code that treats them alike must call getW1
     * through getW7 one by one or cast to each class.
     */
    public static class WeekDataBean {

        /**
         * Each slot is null until its setter runs, so in a partly filled WeekDataBean the getters
         * of unset slots return null.
         */
        private W1Bean w1;

        private W2Bean w2;

        private W3Bean w3;

        private W4Bean w4;

        private W5Bean w5;

        private W6Bean w6;

        private W7Bean w7;

        public W1Bean getW1() {
            return w1;
        }

        public W2Bean getW2() {
            return w2;
        }

        public W3Bean getW3() {
            return w3;
        }

        public W4Bean getW4() {
            return w4;
        }

        public W5Bean getW5() {
            return w5;
        }

        public W6Bean getW6() {
            return w6;
        }

        public W7Bean getW7() {
            return w7;
        }

        /**
         * Accepts only a W1Bean; passing a W2Bean does not compile even though the fields match,
         * so moving data between slots means copying the three floats by hand.
         */
        public void setW1(W1Bean w1) {
            this.w1 = w1;
        }

        public void setW2(W2Bean w2) {
            this.w2 = w2;
        }

        public void setW3(W3Bean w3) {
            this.w3 = w3;
        }

        public void setW4(W4Bean w4) {
            this.w4 = w4;
        }

        public void setW5(W5Bean w5) {
            this.w5 = w5;
        }

        public void setW6(W6Bean w6) {
            this.w6 = w6;
        }

        public void setW7(W7Bean w7) {
            this.w7 = w7;
        }

        /**
         * Three floats that start at 0.0, so an unset member and a true zero look the same. W2Bean
         * through W7Bean repeat this shape.
         */
        public static class W1Bean {
            private float AvgSpeed;
            private float AvgStrength;
            private float SweetRate;

            public float getAvgSpeed() {
                return AvgSpeed;
            }

            public float getAvgStrength() {
                return AvgStrength;
            }

            public float getSweetRate() {
                return SweetRate;
            }

            public void setAvgSpeed(float AvgSpeed) {
                this.AvgSpeed = AvgSpeed;
            }

            public void setAvgStrength(float AvgStrength) {
                this.AvgStrength = AvgStrength;
            }

            public void setSweetRate(float SweetRate) {
                this.SweetRate = SweetRate;
            }
        }

        /**
         * Same three float fields as W1Bean. A change to one W-bean's fields does not carry over
         * and must be repeated in all seven.
         */
        public static class W2Bean {
            private float AvgSpeed;
            private float AvgStrength;
            private float SweetRate;

            public float getAvgSpeed() {
                return AvgSpeed;
            }

            public float getAvgStrength() {
                return AvgStrength;
            }

            public float getSweetRate() {
                return SweetRate;
            }

            public void setAvgSpeed(float AvgSpeed) {
                this.AvgSpeed = AvgSpeed;
            }

            public void setAvgStrength(float AvgStrength) {
                this.AvgStrength = AvgStrength;
            }

            public void setSweetRate(float SweetRate) {
                this.SweetRate = SweetRate;
            }
        }

        public static class W3Bean {
            private float AvgSpeed;
            private float AvgStrength;
            private float SweetRate;

            public float getAvgSpeed() {
                return AvgSpeed;
            }

            public float getAvgStrength() {
                return AvgStrength;
            }

            public float getSweetRate() {
                return SweetRate;
            }

            public void setAvgSpeed(float AvgSpeed) {
                this.AvgSpeed = AvgSpeed;
            }

            public void setAvgStrength(float AvgStrength) {
                this.AvgStrength = AvgStrength;
            }

            public void setSweetRate(float SweetRate) {
                this.SweetRate = SweetRate;
            }
        }

        public static class W4Bean {
            private float AvgSpeed;
            private float AvgStrength;
            private float SweetRate;

            public float getAvgSpeed() {
                return AvgSpeed;
            }

            public float getAvgStrength() {
                return AvgStrength;
            }

            public float getSweetRate() {
                return SweetRate;
            }

            public void setAvgSpeed(float AvgSpeed) {
                this.AvgSpeed = AvgSpeed;
            }

            public void setAvgStrength(float AvgStrength) {
                this.AvgStrength = AvgStrength;
            }

            public void setSweetRate(float SweetRate) {
                this.SweetRate = SweetRate;
            }
        }

        public static class W5Bean {
            private float AvgSpeed;
            private float AvgStrength;
            private float SweetRate;

            public float getAvgSpeed() {
                return AvgSpeed;
            }

            public float getAvgStrength() {
                return AvgStrength;
            }

            public float getSweetRate() {
                return SweetRate;
            }

            public void setAvgSpeed(float AvgSpeed) {
                this.AvgSpeed = AvgSpeed;
            }

            public void setAvgStrength(float AvgStrength) {
                this.AvgStrength = AvgStrength;
            }

            public void setSweetRate(float SweetRate) {
                this.SweetRate = SweetRate;
            }
        }

        public static class W6Bean {
            private float AvgSpeed;
            private float AvgStrength;
            private float SweetRate;

            public float getAvgSpeed() {
                return AvgSpeed;
            }

            public float getAvgStrength() {
                return AvgStrength;
            }

            public float getSweetRate() {
                return SweetRate;
            }

            public void setAvgSpeed(float AvgSpeed) {
                this.AvgSpeed = AvgSpeed;
            }

            public void setAvgStrength(float AvgStrength) {
                this.AvgStrength = AvgStrength;
            }

            public void setSweetRate(float SweetRate) {
                this.SweetRate = SweetRate;
            }
        }

        /**
         * Last of the seven slot types; like the others it stores values without range checks.
         */
        public static class W7Bean {
            private float AvgSpeed;
            private float AvgStrength;
            private float SweetRate;

            public float getAvgSpeed() {
                return AvgSpeed;
            }

            public float getAvgStrength() {
                return AvgStrength;
            }

            public float getSweetRate() {
                return SweetRate;
            }

            public void setAvgSpeed(float AvgSpeed) {
                this.AvgSpeed = AvgSpeed;
            }

            public void setAvgStrength(float AvgStrength) {
                this.AvgStrength = AvgStrength;
            }

            public void setSweetRate(float SweetRate) {
                this.SweetRate = SweetRate;
            }
        }
    }

    /**
     * The same three measures as GradeBean but as floats, each 0.0 until set.
     */
    public static class GradeReferenceBean {

        private float AvgSpeed;
        private float AvgStrength;
        private float SweetRate;

        public float getAvgSpeed() {
            return AvgSpeed;
        }

        public float getAvgStrength() {
            return AvgStrength;
        }

        public float getSweetRate() {
            return SweetRate;
        }

        /**
         * The parameter shadows the field because the names match exactly, so this.AvgSpeed is the
         * field and AvgSpeed alone is the argument. Every setter in these nested classes uses this
         * pattern.
         */
        public void setAvgSpeed(float AvgSpeed) {
            this.AvgSpeed = AvgSpeed;
        }

        public void setAvgStrength(float AvgStrength) {
            this.AvgStrength = AvgStrength;
        }

        public void setSweetRate(float SweetRate) {
            this.SweetRate = SweetRate;
        }
    }
}
