package br.gov.lanvelor.geinf.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.math.stat.StatUtils;
import org.apache.commons.math.stat.descriptive.moment.StandardDeviation;
import org.apache.commons.math.stat.descriptive.rank.Median;

/**
 * Statistics of one array of values: set it with setArray, optionally sort it with ordenar, then
 * read the results. An instance may be reused by calling setArray again. On an empty array the
 * mean, deviation, minimum, maximum and median are NaN, and the sum is 0.
 */
public class Estatistica {

    private double[] array = new double[0];

    public double[] getArray() {
        return array;
    }

    public void setArray(double[] array) {
        this.array = array;
    }

    /**
     * Null elements are left out.
     */
    public void setArray(Double[] valores) {
        List<Double> lista = new ArrayList<Double>();
        for (Double v : valores) {
            if (v != null) {
                lista.add(v);
            }
        }
        array = new double[lista.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = lista.get(i);
        }
    }

    /**
     * Sorts the values ascending, in place.
     */
    public void ordenar() {
        Arrays.sort(array);
    }

    public double getMediaAritmetica() {
        return StatUtils.mean(array);
    }

    /**
     * Sample standard deviation (n - 1).
     */
    public double getDesvioPadrao() {
        return new StandardDeviation().evaluate(array);
    }

    /**
     * The flag does not change the result: the values are scanned whether or not they are sorted.
     */
    public double getMinimo(boolean ordenado) {
        return StatUtils.min(array);
    }

    /**
     * The flag does not change the result: the values are scanned whether or not they are sorted.
     */
    public double getMaximo(boolean ordenado) {
        return StatUtils.max(array);
    }

    /**
     * Median; for an even count, the mean of the two middle values. The array is not reordered.
     */
    public double getMediana() {
        return new Median().evaluate(array);
    }

    public double getSomaDosElementos() {
        double soma = 0;
        for (double v : array) {
            soma += v;
        }
        return soma;
    }
}
