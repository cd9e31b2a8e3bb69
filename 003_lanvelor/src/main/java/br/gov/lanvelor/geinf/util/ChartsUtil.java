/*
 * Helpers for JFreeChart axes: two methods pin an existing plot axis to the span of the plot's
 * data, and three build new logarithmic, numeric or date axes with a title.
 */
package br.gov.lanvelor.geinf.util;

import java.text.SimpleDateFormat;

import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.xy.XYDataset;

public class ChartsUtil {

    public static ValueAxis setZoomEixoX(XYDataset dataSet, XYPlot plot) {
        Number findMaximumDomainValue = DatasetUtilities.findMaximumDomainValue(plot.getDataset());
        Number findMinimumDomainValue = DatasetUtilities.findMinimumDomainValue(plot.getDataset());
        ValueAxis rangeX = plot.getDomainAxis();
        try {
            // setAutoRange(false) follows so the pinned span is not recalculated; when a find
            // method returns null, as for an empty dataset, or min equals max, the call throws,
            // the exception is swallowed and the axis comes back unchanged.
            rangeX.setRange(findMinimumDomainValue.doubleValue(), findMaximumDomainValue.doubleValue());
            rangeX.setAutoRange(false);
        } catch (Exception e) {
        }

        return rangeX;

    }

    public static ValueAxis setZoomEixoY(XYDataset dataSet, XYPlot plot) {
        Number findMaximumRangeValue = DatasetUtilities.findMaximumRangeValue(plot.getDataset());
        Number findMinimumRangeValue = DatasetUtilities.findMinimumRangeValue(plot.getDataset());
        ValueAxis rangeY = plot.getRangeAxis();
        try {
            // Same as the domain case but on data values; a series whose values are all equal
            // throws here and leaves the axis as it was.
            rangeY.setRange(findMinimumRangeValue.doubleValue(), findMaximumRangeValue.doubleValue());
            rangeY.setAutoRange(false);
        } catch (Exception e) {
        }

        return rangeY;

    }

    public static LogarithmicAxis convertEixoToLogaritmica(String titulo) {
        LogarithmicAxis rangeAxis = new LogarithmicAxis(titulo);
        rangeAxis.setAllowNegativesFlag(true);
        // Negative values are allowed, and auto range rounds the bounds out to powers of ten, so
        // data from 3 to 420 shows 1 to 1000.
        rangeAxis.setAutoRangeNextLogFlag(true);
        return rangeAxis;
    }

    public static NumberAxis convertEixoToNumber(String titulo) {
        return new NumberAxis(titulo);
    }

    public static DateAxis convertEixoToDate(String titulo, String padraoData) {
        DateAxis eixoDate = new DateAxis(titulo);
        eixoDate.setDateFormatOverride(new SimpleDateFormat(padraoData));
        return eixoDate;
    }
}
