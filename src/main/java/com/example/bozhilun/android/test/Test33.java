/*
 * Applies a fixed coordinate transform to a latitude/longitude pair and prints the two results.
 */
package com.example.bozhilun.android.test;

public class Test33 {

    public static void main(String[] args){

        double[] doubles = gaoDeToBaidu(22.651171, 113.798147);
        System.out.println("-----转换=" + doubles[0] + "--=" + doubles[1]);
    }


    private static double[] gaoDeToBaidu(double gg_lat, double gg_lon) {
        double x_pi= 52.35987755982988;
        double bd_lat;
        double bd_lon;
        // Longitude is x and latitude is y. The polar radius and angle get tiny sine and cosine
        // terms, then fixed offsets are added.
        double x = gg_lon, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        bd_lon= z * Math.cos(theta) + 0.0065;
        bd_lat= z * Math.sin(theta) + 0.006;
         // Longitude comes first here, the reverse of the parameter order.
         return new  double[] {bd_lon,bd_lat};

    }
}
