/*
 * Builds the chart labels for telemetry data from a numeric feature code. Each of the two static
 * methods fills a fresh Titulos with a chart title, axis titles, a date-format string, an output
 * folder name, a chart code and, for most codes, a TipoAnalise. getTitulosVazoes handles the flow
 * codes and getTitulosCotas the stage codes. Both run the same steps: create the object, fill it
 * in a switch, blank the title when not visible, then force a linear scale and no XY line. Both
 * methods share the static TITULOS field and are synchronized on the class, so two calls never
 * fill that field at the same time.
 */
package br.gov.lanvelor.geinf.vo.impl;

import br.gov.lanvelor.geinf.util.TipoAnalise;
import br.gov.lanvelor.geinf.vo.Titulos;

import java.io.File;

/**
 *
 * Classe que contém uma listagem de Títulos para os gráficos de Dados Telemétricos
 *
 */
public class TitulosTelemetriaImpl {

    /**
     * Holds the object being filled by the current call. Each call of either method replaces it
     * with a new instance before filling, so no values carry over from an earlier call. Access
     * goes only through the two synchronized methods, which lock the same class monitor.
     */
    private static Titulos TITULOS;

    /**
     * Maps a flow feature code to its Titulos by switching on the code; visivel only decides
     * whether the chart title is kept. Both arguments are unboxed, so a null code or a null
     * visivel throws a NullPointerException. An unmatched code returns an object on which only the
     * steps after the switch were applied.
     */
    public static synchronized Titulos getTitulosVazoes(Integer funcionalidade, Boolean visivel) {

        // A new instance per call makes the returned object the caller's own. Not every case sets
        // every field, so reusing one object would let values from one code leak into another
        // code's result.
        TITULOS = new Titulos();

        switch (funcionalidade) {

            // Codes 200, 201 and 208 share an empty X title and the MMMM format, and differ only
            // in chart title, Y label and folder. None of the three sets a TipoAnalise.
            case 200:
                //"200-Vazões Médias Diárias Versus Tempo com Medições - Telemetria"
                TITULOS.setTituloGrafico("Vazões Médias Diárias Versus Tempo com Medições - Telemetria");
                TITULOS.setTituloX("");
                TITULOS.setTituloY("Vazões (m³/s) – Telemetria");
                TITULOS.setFormatoData("MMMM");
                // Each folder name starts with the file separator followed by the code and the
                // chart title, e.g. code 200 gives "\200-Vazões Médias Diárias ..." on Windows.
                TITULOS.setDiretorio(File.separator + "200-Vazões Médias Diárias Versus Tempo com Medições - Telemetria");
                TITULOS.setCodGrafico(200);
                break;
            case 201:
                //"Vazões Médias Diárias Versus Tempo";
                TITULOS.setTituloGrafico("Vazões Médias Diárias Versus Tempo - Telemetria");
                TITULOS.setTituloX("");
                TITULOS.setTituloY("Vazões (m³/s) – Telemetria");
                TITULOS.setFormatoData("MMMM");
                TITULOS.setDiretorio(File.separator + "201-Vazões Médias Diárias Versus Tempo - Telemetria");
                TITULOS.setCodGrafico(201);
                break;
            case 208:
                //"208-Vazões Específicas Médias Diárias Versus Tempo"
                TITULOS.setTituloGrafico("Vazões Específicas Médias Diárias Versus Tempo - Telemetria");
                TITULOS.setTituloX("");
                TITULOS.setTituloY("Vazões Específicas (L/s/km²) – Telemetria");
                TITULOS.setFormatoData("MMMM");
                TITULOS.setDiretorio(File.separator + "208-Vazões Específicas Médias Diárias Versus Tempo - Telemetria");
                TITULOS.setCodGrafico(208);
                break;
            // Codes 216 and 217 plot against drainage area, so unlike the time-series cases they
            // carry an X axis title.
            case 216:
                TITULOS.setTituloGrafico("Vazões Específicas Diárias para Diversas Permanências Versus Área - Telemetria");
                TITULOS.setTituloX("Área de Drenagem (km²)");
                TITULOS.setTituloY("Vazão Específica Média Diária (L/s/km²) - Telemetria");
                TITULOS.setFormatoData("MMMM");
                TITULOS.setDiretorio(File.separator + "216-Vazões Específicas Diárias para Diversas Permanências Versus Área - Telemetria");
                TITULOS.setCodGrafico(216);
                break;
            case 217:
                TITULOS.setTituloGrafico("Vazões Específicas Médias Mensais para Diversas Permanências Versus Área - Telemetria");
                TITULOS.setTituloX("Área de Drenagem (km²)");
                TITULOS.setTituloY("Vazão Específica Média Mensal (L/s/km²) - Telemetria");
                TITULOS.setFormatoData("MMMM");
                TITULOS.setDiretorio(File.separator + "217-Vazões Específicas Mensais para Diversas Permanências Versus Área - Telemetria");
                TITULOS.setCodGrafico(217);
                break;
            // Codes 218 and 219 both mark the analysis as INCREMENTAL. Code 218 leaves every title
            // blank and keeps only the folder, the code and the yyyy format.
            case 218:
                TITULOS.setTituloGrafico("");
                TITULOS.setTituloX("");
                TITULOS.setTituloY("");
                TITULOS.setFormatoData("yyyy");
                TITULOS.setDiretorio(File.separator + "218-Vazões Médias Mensais (Incremental Negativo – Incrementais Mensais) - Telemetria");
                TITULOS.setCodGrafico(218);
                TITULOS.setTipoAnalise(TipoAnalise.INCREMENTAL);
                break;
            case 219:
                //"219-Teste de Continuidade de Vazões Médias Mensais";
                TITULOS.setTituloGrafico("");
                TITULOS.setTituloX("Vazão Mensal (m³/s) - ");
                TITULOS.setTituloY("Vazão Mensal (m³/s) - ");
                TITULOS.setFormatoData("yyyy");
                TITULOS.setDiretorio(File.separator + "219-Teste de Continuidade de Vazões Médias Mensais - Telemetria");
                TITULOS.setCodGrafico(219);
                TITULOS.setTipoAnalise(TipoAnalise.INCREMENTAL);
                break;
            case 220:
                //"220-Curvas de Permanência de Vazões Médias Diárias";
                TITULOS.setTituloGrafico("Curvas de Permanência de Vazões Médias Diárias - Telemetria");
                TITULOS.setTituloX("Permanência (%)");
                TITULOS.setTituloY("Vazão Média Diária (m³/s) - Telemetria");
                TITULOS.setFormatoData("yyyy");
                TITULOS.setDiretorio(File.separator + "220-Curvas de Permanência de Vazões Médias Diárias - Telemetria");
                TITULOS.setCodGrafico(220);
                // Codes 220 to 223 are permanence curves with percentage on X. The flow codes 220
                // and 221 use VAZOES, and the specific-flow codes 222 and 223 use
                // VAZOES_ESPECIFICAS.
                TITULOS.setTipoAnalise(TipoAnalise.VAZOES);

                break;
            case 221:
                //"221-Curvas de Permanência de Vazões Médias Mensais";
                TITULOS.setTituloGrafico("Curvas de Permanência de Vazões Médias Mensais - Telemetria");
                TITULOS.setTituloX("Permanência (%)");
                TITULOS.setTituloY("Vazão Média Mensal (m³/s) - Telemetria");
                TITULOS.setFormatoData("yyyy");
                TITULOS.setDiretorio(File.separator + "221-Curvas de Permanência de Vazões Médias Mensais - Telemetria");
                TITULOS.setCodGrafico(221);
                TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
                break;
            case 222:
                //"222-Curvas de Permanência de Vazões Específicas Médias Diárias";
                TITULOS.setTituloGrafico("Curvas de Permanência de Vazões Específicas Médias Diárias - Telemetria");
                TITULOS.setTituloX("Permanência (%)");
                TITULOS.setTituloY("Vazão Específica Média Diária (L/s/km²) - Telemetria");
                TITULOS.setFormatoData("yyyy");
                TITULOS.setDiretorio(File.separator + "222-Curvas de Permanência de Vazões Específicas Médias Diárias - Telemetria");
                TITULOS.setCodGrafico(222);
                TITULOS.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
                break;
            case 223:
                //"223-Curvas de Permanência de Vazões Específicas Médias Mensais";
                TITULOS.setTituloGrafico("Curvas de Permanência de Vazões Específicas Médias Mensais - Telemetria");
                TITULOS.setTituloX("Permanência (%)");
                TITULOS.setTituloY("Vazão Específica Média Mensal (L/s/km²) - Telemetria");
                TITULOS.setFormatoData("yyyy");
                TITULOS.setDiretorio(File.separator + "223-Curvas de Permanência de Vazões Específicas Médias Mensais - Telemetria");
                TITULOS.setCodGrafico(223);
                TITULOS.setTipoAnalise(TipoAnalise.VAZOES_ESPECIFICAS);
                break;
            // Codes 224 and 225 set no axis titles or date format, so those fields keep whatever a
            // new Titulos starts with. Code 225 also has a blank chart title whatever visivel is.
            case 224:
                //"Diagrama de Dados Vazão";
                TITULOS.setTituloGrafico("Diagrama de Dados Vazão - Telemetria");
                TITULOS.setDiretorio(File.separator + "224-Diagrama de Dados de Vazões - Telemetria");
                TITULOS.setCodGrafico(224);
                TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
                break;
            case 225:
                //"Planilha Excel para Análise de Dados de Vazão";
                TITULOS.setTituloGrafico("");
                TITULOS.setDiretorio(File.separator + "225-Planilha Excel para Análise de Dados de Vazões - Telemetria");
                TITULOS.setCodGrafico(225);
                TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
                break;
            // Code 252 pairs stage with flow for the rating curve, sets an empty date format and
            // uses CURVA_CHAVE.
            case 252:
                TITULOS.setTituloGrafico("Pares Cota Vazão e Curva-Chave - Telemetria");
                TITULOS.setTituloX("Vazão (m³/s) - Telemetria");
                TITULOS.setTituloY("Cota (m) - Telemetria");
                TITULOS.setFormatoData("");
                TITULOS.setDiretorio(File.separator + "252-Pares Cota Vazão e Curva-Chave - Telemetria");
                TITULOS.setCodGrafico(252);
                TITULOS.setTipoAnalise(TipoAnalise.CURVA_CHAVE);
                break;
            case 257:
                // Code 257 is the one flow case whose title mentions percentiles; it uses VAZOES
                // and the MMMM format like the daily-mean cases.
                TITULOS.setTituloGrafico("Vazões Médias Diárias Brutas e Percentis Versus Tempo - Telemetria");
                TITULOS.setTituloX("");
                TITULOS.setTituloY("Vazão(m³/s) - Telemetria");
                TITULOS.setFormatoData("MMMM");
                TITULOS.setDiretorio(File.separator + "257-Vazões Médias Diárias Brutas e Percentis Versus Tempo - Telemetria");
                TITULOS.setCodGrafico(257);
                TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
                break;
            case 280:
                //Velocidades Médias Diárias Versus Tempo com Medições
                TITULOS.setTituloGrafico("Velocidades Médias Diárias Versus Tempo com Medições");
                TITULOS.setTituloX("");
                TITULOS.setTituloY("Velocidades Médias Diárias (m/s) - Telemetria");
                // Codes 280 to 282 use the parenthesised day/month/year string instead of a month
                // name.
                TITULOS.setFormatoData("(dd/MM/yy)");
                TITULOS.setDiretorio(File.separator + "280-Velocidades Médias Diárias Versus Tempo com Medições - Telemetria");
                TITULOS.setCodGrafico(280);
                TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
                break;
            case 281:
                //Velocidades Médias Diárias Versus Tempo
                TITULOS.setTituloGrafico("Velocidades Médias Diárias Versus Tempo");
                TITULOS.setTituloX("");
                TITULOS.setTituloY("Velocidades Médias Diárias (m/s) - Telemetria");
                TITULOS.setFormatoData("(dd/MM/yy)");
                TITULOS.setDiretorio(File.separator + "281-Velocidades Médias Diárias Versus Tempo - Telemetria");
                TITULOS.setCodGrafico(281);
                TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
                break;
            case 282:
                TITULOS.setTituloGrafico("Vazões Médias Diárias e Vazões Telemétricas Versus Tempo.");
                TITULOS.setTituloX("");
                TITULOS.setTituloY("Vazão (m³/s) – Telemetria");
                TITULOS.setFormatoData("(dd/MM/yy)");
                // This folder name ends with a period and has no Telemetria suffix; it is used
                // exactly as written.
                TITULOS.setDiretorio(File.separator + "282-Vazões Médias Diárias e Vazões Telemétricas Versus Tempo.");
                TITULOS.setCodGrafico(282);
                TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
                break;
            case 299:
                // Code 299 labels its Y axis as stage in cm and sets no TipoAnalise.
                TITULOS.setTituloGrafico("Vazões e Cotas Médias Diárias Versus Tempo com Medições - Telemetria");
                TITULOS.setTituloX("");
                TITULOS.setTituloY("Cota (cm) - Telemetria");
                TITULOS.setFormatoData("MMMM");
                TITULOS.setDiretorio(File.separator + "299-Vazões e Cotas Médias Diárias Versus Tempo com Medições - Telemetria");
                TITULOS.setCodGrafico(299);
                break;
            case 390:
                TITULOS.setTituloGrafico("Vazões Versus Tempo com Medições - Telemetria");
                TITULOS.setTituloX("");
                TITULOS.setTituloY("Vazões (m³/s) – Telemetria");
                TITULOS.setFormatoData("MMMM");
                TITULOS.setDiretorio(File.separator + "390-Vazões Versus Tempo com Medições - Telemetria");
                // The stored chart code here is 100, not the requested 390, while the folder name
                // still starts with 390. In every other case of this method the chart code equals
                // the feature code.
                TITULOS.setCodGrafico(100);
                TITULOS.setTipoAnalise(TipoAnalise.VAZOES);
                break;

        }

        // Runs after the switch so it overrides whatever title the case set. Example:
        // getTitulosVazoes(220, false) returns a blank chart title but keeps X as "Permanência
        // (%)", the 220 folder, code 220 and VAZOES.
        if (!visivel) {
            TITULOS.setTituloGrafico("");
        }

        // Set after the switch for every code, matched or not, so no case can turn on a log scale
        // or an XY line.
        TITULOS.setEscalaLogaritmica(false);
        TITULOS.setXyLine(false);

        return TITULOS;
    }

    /**
     * Follows the same steps as getTitulosVazoes for the stage codes 90, 91, 202, 206 and 214. The
     * same null-unboxing and unmatched-code behaviour applies.
     */
    public static synchronized Titulos getTitulosCotas(Integer funcionalidade, Boolean visivel) {

        // Replaces the shared field as in getTitulosVazoes. Both methods lock on the class, so
        // this cannot overwrite an object another thread is still filling.
        TITULOS = new Titulos();

        switch (funcionalidade) {
            // Codes 90 and 91 both store chart code 100 and use a zero-padded folder prefix,
            // giving the separator followed by "090-..." for code 90. Code 90 uses COTAS102 and
            // code 91 uses COTAS.
            case 90:
                TITULOS.setTituloGrafico("Cotas Versus Tempo com Medições - Telemetria");
                TITULOS.setTituloX("");
                TITULOS.setTituloY("Cotas (cm) – Telemetria");
                TITULOS.setFormatoData("MMMM");
                TITULOS.setDiretorio(File.separator + "090-Cotas Versus Tempo com Medições - Telemetria");
                TITULOS.setCodGrafico(100);
                TITULOS.setTipoAnalise(TipoAnalise.COTAS102);
                break;
            case 91:
                TITULOS.setTituloGrafico("Cotas Médias Diárias e Cotas Telemétricas Versus Tempo.");
                TITULOS.setTituloX("");
                TITULOS.setTituloY("Cotas (cm) – Telemetria");
                TITULOS.setFormatoData("MMMM");
                TITULOS.setDiretorio(File.separator + "091-Cotas Médias Diárias e Cotas Telemétricas Versus Tempo.");
                TITULOS.setCodGrafico(100);
                TITULOS.setTipoAnalise(TipoAnalise.COTAS);
                break;
            // Code 202 shares COTAS102 with code 90 but keeps its own number as the chart code.
            case 202:
                TITULOS.setTituloGrafico("Cotas Médias Diárias Brutas Versus Tempo - Telemetria");
                TITULOS.setTituloX("");
                TITULOS.setTituloY("Cotas (cm) – Telemetria");
                TITULOS.setFormatoData("MMMM");
                TITULOS.setDiretorio(File.separator + "202-Cotas Médias Diárias Brutas Versus Tempo - Telemetria");
                TITULOS.setCodGrafico(202);
                TITULOS.setTipoAnalise(TipoAnalise.COTAS102);
                break;
            case 206:
                //"Diagrama de Dados Cotas";
                TITULOS.setTituloGrafico("Diagrama de Dados Cotas - Telemetria");
                TITULOS.setDiretorio(File.separator + "206-Diagrama de Dados de Cotas - Telemetria");
                TITULOS.setCodGrafico(206);
                TITULOS.setTipoAnalise(TipoAnalise.COTAS);
                break;
            case 214:
                //Planilha Excel para Analise de Dados de Cotas
                TITULOS.setTituloGrafico("");
                TITULOS.setTituloX("");
                TITULOS.setTituloY("");
                TITULOS.setFormatoData("");
                TITULOS.setDiretorio(File.separator + "214-Planilha Excel para Análise de Dados de Cotas - Telemetria");
                TITULOS.setCodGrafico(214);
                TITULOS.setTipoAnalise(TipoAnalise.COTAS);
                break;
        }

        if (!visivel) {
            TITULOS.setTituloGrafico("");
        }

        TITULOS.setEscalaLogaritmica(false);
        TITULOS.setXyLine(false);

        // The reference stays in TITULOS after the return until the next call of either method
        // replaces it.
        return TITULOS;
    }

}
