/*
 * Supplies a pair of corner points for each zone index: forIndex builds a fresh ZoneLayout, fills
 * it with a default pair, then overwrites both corners for indexes 1 to 7.
 */
package com.zalriro.squashspark.view.a;

public class ZoneLayout {

    // Corner points of the zone for the given index; other indexes keep the default area.
    public static ZoneLayout forIndex(int index) {

        ZoneLayout zone = new ZoneLayout();


        // The default pair is set before the switch, so index 0, negative indexes and anything
        // above 7 return (3,20)-(23,27); forIndex(3), for example, replaces it with (9,6)-(14,9).
        zone.setFirstZone(new CoordinatePoint(3F , 20F ));
        zone.setSecondZone(new CoordinatePoint(23F, 27F ));

        switch (index) {

            case 1:

                zone.setFirstZone(new CoordinatePoint( 9F , 13F ));
                zone.setSecondZone(new CoordinatePoint( 14F, 19F ));

                break;


            case 2:

                zone.setFirstZone(new CoordinatePoint( 3F , 13F ));
                zone.setSecondZone(new CoordinatePoint( 6F , 19F ));

                break;


            case 3:

                zone.setFirstZone(new CoordinatePoint( 9F , 6F  ));
                zone.setSecondZone(new CoordinatePoint( 14F, 9F  ));

                break;


            case 4:

                zone.setFirstZone(new CoordinatePoint( 17F, 13F ));
                zone.setSecondZone(new CoordinatePoint( 20F, 19F ));

                break;


            case 5:

                zone.setFirstZone(new CoordinatePoint( 0F , 13F ));
                zone.setSecondZone(new CoordinatePoint( 3F , 19F ));

                break;


            case 6:

                zone.setFirstZone(new CoordinatePoint( 9F , 0F  ));
                zone.setSecondZone(new CoordinatePoint( 14F, 6F  ));

                break;


            case 7:

                zone.setFirstZone(new CoordinatePoint( 20F, 13F ));
                zone.setSecondZone(new CoordinatePoint( 23F, 19F ));


                break;

            default:

                break;
        }

        // Each call returns a new instance with new points, so a caller that changes corners
        // through the setters does not affect later calls.
        return zone;


    }

    /**
     * The two corners of the zone; the setters store whatever they are given, null included, with
     * no ordering check between the corners.
     */
    private CoordinatePoint firstZone;
    private CoordinatePoint secondZone;

    public CoordinatePoint getFirstZone() {
        return firstZone;
    }

    public void setFirstZone(CoordinatePoint a) {
        this.firstZone = a;
    }

    public CoordinatePoint getSecondZone() {
        return secondZone;
    }

    public void setSecondZone(CoordinatePoint b) {
        secondZone = b;
    }
}
