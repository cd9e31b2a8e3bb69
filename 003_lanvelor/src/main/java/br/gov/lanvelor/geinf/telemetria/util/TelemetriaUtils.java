/*
 * Builds gap-free daily series of DadoTelemetrico for one station code. A private helper lists
 * every day of a span. Days that already have a reading are struck from that list, and each day
 * left gets an entry whose valor is null. The placeholders and the caller's entries are then
 * merged in a map keyed by Timestamp and returned sorted ascending. completaSerie takes its span
 * from a year string, while completaSerieTipoSerie takes a quarter, half-year or month of the year
 * found in the last date passed in; the class keeps no state.
 */
package br.gov.lanvelor.geinf.telemetria.util;

import br.gov.lanvelor.geinf.telemetria.enity.DadoTelemetrico;
import br.gov.lanvelor.geinf.util.DataUtils;
import br.gov.lanvelor.geinf.util.TipoSerie;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TelemetriaUtils {
    
    
    // Fills the days of the period that have no data with empty entries, ordered by date
    public static List<DadoTelemetrico> completaSerie(Integer codigo, Map<Timestamp, DadoTelemetrico> mapa, String periodo){
        List<DadoTelemetrico> listaNova = new ArrayList<DadoTelemetrico>(); 
        DadoTelemetrico cotasEntity;
        
         Map<Timestamp, DadoTelemetrico> mapaCotas = new HashMap<>();
         SimpleDateFormat sdfO = new SimpleDateFormat("dd-MM-yyyy HH:mm");
         String dtS = null;
         Date dtD = null;
        List<Timestamp> listaDate = new ArrayList<Timestamp>();
        // Holds every day of the span, one Timestamp per day, and days with readings are removed
        // below so only empty days remain; for "2020" it starts with 366 entries.
        listaDate = TelemetriaUtils.getDatasVaziasDiario(periodo);
        
        for (Timestamp dt : mapa.keySet()) {
               // Formatting to yyyy/MM/dd and reading it back drops the time of day, so a reading
               // at 14:30 on 5 March removes the 5 March key; without this the contains test would
               // match only readings stamped exactly at the day start.
               SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
               Date dta = new Date(sdf.format(dt));
               dta = DataUtils.firstTimeOfDay(dta);
               Timestamp timestamp = new Timestamp(dta.getTime());
               if (listaDate.contains(timestamp)) {
                   listaDate.remove(timestamp);
               }

           }
        for (Timestamp d : listaDate) {
                // The dd-MM-yyyy HH:mm round trip keeps the day and minute of the generated
                // timestamp and discards any seconds and milliseconds.
                dtS = sdfO.format(d);
                           try {
                                dtD = sdfO.parse(dtS);
                            } catch (ParseException ex) {
                               Logger.getLogger(TelemetriaUtils.class.getName()).log(Level.SEVERE, null, ex);
                            }
                cotasEntity = new DadoTelemetrico();
                cotasEntity.setCodigo(codigo);
                cotasEntity.setDatahora(new Timestamp(dtD.getTime()));
                // A null valor marks the day as having no reading.
                cotasEntity.setValor(null);
                mapaCotas.put(new Timestamp(dtD.getTime()), cotasEntity);
              }

            // Copied after the placeholders so the caller's entries win on any equal key; days
            // with readings got no placeholder, so their keys normally differ.
            for (Timestamp data : mapa.keySet()) {
                mapaCotas.put(data, mapa.get(data));
            } 
            Set<Timestamp> key = mapaCotas.keySet();
            // Arrays.asList gives a fixed-size list backed by the array, which Collections.sort
            // still reorders in place, so the values below come out in chronological order.
            listaDate = Arrays.asList(key.toArray(new Timestamp[key.size()]));
            Collections.sort(listaDate);
            for (Timestamp d : listaDate) {
                listaNova.add(mapaCotas.get(d) );
            }
        return listaNova;
    }

    // periodo is a single year ("yyyy") or a range of years ("yyyy-yyyy")
    private static List<Timestamp> getDatasVaziasDiario(String periodo){
      List<Timestamp> listaDatasSeries = new ArrayList<Timestamp>();
      SimpleDateFormat sdfO = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        String[] dts = new String[2];
        String dtIni = "";
        String dtFim = "";
        periodo = periodo.trim();
      // Exactly four characters after trimming is taken as one year; anything else is split on '-'
      // and needs at least two parts, so "2018-2020" spans 01-01-2018 to 31-12-2020.
      if (periodo.toString().length() == 4){
               dtIni = "01-01-"+periodo+" 00:00";
               dtFim = "31-12-"+periodo+" 00:00";
            }
            else{
                dts = periodo.split("-");
                dtIni = "01-01-"+dts[0]+" 00:00";
                dtFim = "31-12-"+dts[1]+" 00:00";
            }
         Date dti = null;
         Date dtf = null;
         
         try {
             dti = sdfO.parse(dtIni);
              dtf = sdfO.parse(dtFim);
             Calendar c = Calendar.getInstance();
           
              // The end date is included because the test is !after; each step adds one calendar
              // day and passes it through DataUtils.firstTimeOfDay so these keys match the day
              // keys built in completaSerie.
              while (!dti.after(dtf)) {
                     listaDatasSeries.add(new Timestamp(dti.getTime()));
                     c.setTime(dti);
                     c.add(c.DATE, 1);
                     dti = DataUtils.firstTimeOfDay( c.getTime() );
                } 
              
            } catch (ParseException ex) {
                     // On a parse failure the stack trace is printed and the still empty list is
                     // returned, so completaSerie then gives back only the caller's entries,
                     // sorted.
                     ex.printStackTrace();
                }
         
         return listaDatasSeries;
    }
    
    /**
     * Same merge as completaSerie with a different span, e.g. TRIMESTRAL, periodo 2 and a last
     * date in 2021 give every day from 01-04-2021 to 30-06-2021 (91 days) not already covered by a
     * reading.
     */
    public static List<DadoTelemetrico> completaSerieTipoSerie(Integer codigo, Map<Timestamp, DadoTelemetrico> mapa,
                                                               List<Timestamp> listDatas, TipoSerie ts, Integer periodo){
        List<DadoTelemetrico> listaNova = new ArrayList<DadoTelemetrico>(); 
        DadoTelemetrico cotasEntity;
        
         Map<Timestamp, DadoTelemetrico> mapaCotas = new HashMap<>();
         SimpleDateFormat sdfO = new SimpleDateFormat("dd-MM-yyyy HH:mm");
         String dtS = null;
         Date dtD = null;
        List<Timestamp> listaDate = new ArrayList<Timestamp>();
        listaDate = TelemetriaUtils.getDatasVaziasDiarioTipoSerie(listDatas, ts, periodo);
        
        for (Timestamp dt : mapa.keySet()) {
               SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
               Date dta = new Date(sdf.format(dt));
               dta = DataUtils.firstTimeOfDay(dta);
               Timestamp timestamp = new Timestamp(dta.getTime());
               if (listaDate.contains(timestamp)) {
                   listaDate.remove(timestamp);
               }

           }
        for (Timestamp d : listaDate) {
                dtS = sdfO.format(d);
                           try {
                                dtD = sdfO.parse(dtS);
                            } catch (ParseException ex) {
                                ex.printStackTrace();
                            }
                cotasEntity = new DadoTelemetrico();
                cotasEntity.setCodigo(codigo);
                cotasEntity.setDatahora(new Timestamp(dtD.getTime()));
                cotasEntity.setValor(null);
                mapaCotas.put(new Timestamp(dtD.getTime()), cotasEntity);
              }

            for (Timestamp data : mapa.keySet()) {
                mapaCotas.put(data, mapa.get(data));
            } 
            Set<Timestamp> key = mapaCotas.keySet();
            listaDate = Arrays.asList(key.toArray(new Timestamp[key.size()]));
            Collections.sort(listaDate);
            for (Timestamp d : listaDate) {
                listaNova.add(mapaCotas.get(d) );
            }
        return listaNova;
    }

    private static List<Timestamp> getDatasVaziasDiarioTipoSerie(List<Timestamp> listDatas, TipoSerie ts, Integer periodo){
      List<Timestamp> listaDatasSeries = new ArrayList<Timestamp>();
      SimpleDateFormat sdfO = new SimpleDateFormat("dd-MM-yyyy HH:mm");
      SimpleDateFormat sdfAno = new SimpleDateFormat("yyyy");
      SimpleDateFormat sdfMes = new SimpleDateFormat("MM");
      String dtIni = "";
      String dtFim = "";
        // Year and month come from the last element of listDatas, so the list must not be empty
        // (get(size()-1) throws otherwise) and should end with a date in the wanted period.
        Date dtf =listDatas.get(listDatas.size()-1);
        Integer anoSerie = Integer.parseInt( sdfAno.format(dtf));
        Integer mesSerie = Integer.parseInt( sdfMes.format(dtf));
              
      // periodo picks a quarter (1 to 4) or a half-year (1 or 2); any other number leaves dtIni
      // empty, the parse below throws and an empty list is returned.
      if (ts == TipoSerie.TRIMESTRAL){
          switch (periodo) {
              case 1:
                  dtIni = "01-01-"+anoSerie+" 00:00";
                  dtFim = "31-03-"+anoSerie+" 00:00";
                  break;
              case 2: 
                  dtIni = "01-04-"+anoSerie+" 00:00";
                  dtFim = "30-06-"+anoSerie+" 00:00";
                  break;
              case 3:
                  dtIni = "01-07-"+anoSerie+" 00:00";
                  dtFim = "30-09-"+anoSerie+" 00:00";
                  break;
              case 4:
                  dtIni = "01-10-"+anoSerie+" 00:00";
                  dtFim = "31-12-"+anoSerie+" 00:00";
                  break;
              default:
                  break;
          }
      }else if(ts == TipoSerie.SEMESTRAL){
          switch (periodo) {
              case 1:
                  dtIni = "01-01-"+anoSerie+" 00:00";
                  dtFim = "30-06-"+anoSerie+" 00:00";
                  break;
              case 2:
                  dtIni = "01-07-"+anoSerie+" 00:00";
                  dtFim = "31-12-"+anoSerie+" 00:00";
                  break;
              default:
                  break;
          }
      }else{
          // Any other series type covers the month of the last date, from day 1 to the day
          // DataUtils.getUltimoDiaMes returns for periodo and that year.
          dtIni = "01-"+mesSerie+"-"+anoSerie+" 00:00";
          dtFim = DataUtils.getUltimoDiaMes(periodo,anoSerie)+"-"+mesSerie+"-"+anoSerie+" 00:00";
      }
         
         try {
             Date dti = sdfO.parse(dtIni);
              dtf = sdfO.parse(dtFim);
             Calendar c = Calendar.getInstance();
           
              while (!dti.after(dtf)) {
                     listaDatasSeries.add(new Timestamp(dti.getTime()));
                     c.setTime(dti);
                     c.add(Calendar.DATE, 1);
                     dti = DataUtils.firstTimeOfDay( c.getTime() );
                } 
             
            } catch (Exception ex) {
              // Any failure, a parse error included, is logged and the list gathered so far is
              // returned.
              Logger.getLogger(TelemetriaUtils.class.getName()).log(Level.SEVERE, null, ex);
            }
         
         return listaDatasSeries;
    }
}
