/*
 * Supplies feature sources for map layers from three origins. One path turns a list of stations
 * into point features, writes them in a single transaction to a shapefile under the working
 * directory's temp folder, and then reads that file back as the result. Another opens one of the
 * shapefiles bundled on the classpath, chosen by a Constantes code. A third opens a shapefile from
 * any given path. Failures are printed or logged, and the methods return null instead of throwing.
 */
package br.gov.lanvelor.geinf.mapa.controller;

import br.gov.lanvelor.geinf.inventario.bean.EstacaoBean;
import br.gov.lanvelor.geinf.mapa.utils.Constantes;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.geotools.data.DataUtilities;
import org.geotools.data.DefaultTransaction;
import org.geotools.data.FileDataStore;
import org.geotools.data.FileDataStoreFinder;
import org.geotools.data.Transaction;
import org.geotools.data.shapefile.ShapefileDataStore;
import org.geotools.data.shapefile.ShapefileDataStoreFactory;
import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.data.simple.SimpleFeatureSource;
import org.geotools.data.simple.SimpleFeatureStore;
import org.geotools.feature.FeatureCollections;
import org.geotools.feature.simple.SimpleFeatureBuilder;
import org.geotools.geometry.jts.JTSFactoryFinder;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

public class GerarPontosMapa {

    public GerarPontosMapa() {
    }

    /**
     * Preconditions: every station has a non-null longitude, latitude and code. A null there
     * throws inside the try, and the method returns null. An empty list still writes a file, just
     * with no features. The temp file is named after titulo, so titulo must be usable as a file
     * name.
     */
    public SimpleFeatureSource getShapeEstacoes(List<EstacaoBean> listaEstacao, String titulo) {
        SimpleFeatureSource FEATURESOURSE_ESTACOES = null;
        ShapefileDataStore newDataStore = null;
        try {
            //create the schema: a point geometry and the station attributes
            final SimpleFeatureType TYPE = DataUtilities.createType(
                    "Location",
                    "location:Point:srid=4326,"
                    + "Codigo:String,"
                    + "Nome:String, Bacia:Integer,SubBacia:Integer,Rio:Integer,Estado:Integer,Municipio:Integer,Responsavel:Integer,Resp.Unidade:Integer,"
                    + "Resp.Jurisdicao:Integer,OperadoraCodigo:Integer,OperadoraUnidade:Integer,OperadoraSubUnidade:Integer,TipoEstacao:Integer,CodigoAdicional:String,Latitude:Float,Longitude:Float,"
                    + "Altitude:Float,AreaDrenagem:Double,UltimaAtualizacao:String,Operando:Integer,DataInstalacao:String,DataAlteracao:String,Resp.Alteracao:Integer"
            );

            /*
             * A list to collect features as we create them.
             */
            SimpleFeatureCollection collection = FeatureCollections.newCollection();
            GeometryFactory geometryFactory = JTSFactoryFinder.getGeometryFactory(null);
            SimpleFeatureBuilder featureBuilder = new SimpleFeatureBuilder(TYPE);
            for (EstacaoBean estacao : listaEstacao) {
                // The point is built with x as longitude and y as latitude. Both are cut to float
                // precision first, about seven significant digits, so -47.123456789 becomes
                // roughly -47.12346.
                final Point point = geometryFactory.createPoint(new Coordinate(estacao.getLongitude().floatValue(), estacao.getLatitude().floatValue()));
                featureBuilder.add(point);
                // The stored code and name carry a ". " prefix, so code 123 is written as ". 123".
                // The Latitude and Longitude attributes below keep the unprefixed original values.
                featureBuilder.add(". " + estacao.getCodigo());
                featureBuilder.add(". " + estacao.getNome());
                featureBuilder.add(estacao.getBaciaCodigo());
                featureBuilder.add(estacao.getSubBaciaCodigo());
                featureBuilder.add(estacao.getRioCodigo());
                featureBuilder.add(estacao.getEstadoCodigo());
                featureBuilder.add(estacao.getMunicipioCodigo());
                featureBuilder.add(estacao.getResponsavelCodigo());
                featureBuilder.add(estacao.getResponsavelUnidade());
                featureBuilder.add(estacao.getResponsavelJurisdicao());
                featureBuilder.add(estacao.getOperadoraCodigo());
                featureBuilder.add(estacao.getOperadoraUnidade());
                featureBuilder.add(estacao.getOperadoraSubUnidade());
                featureBuilder.add(estacao.getTipoEstacao());
                featureBuilder.add(estacao.getCodigoAdicional());
                featureBuilder.add(estacao.getLatitude());
                featureBuilder.add(estacao.getLongitude());
                featureBuilder.add(estacao.getAltitude());
                featureBuilder.add(estacao.getAreaDrenagem());
                featureBuilder.add(estacao.getUltimaAtualizacao());
                featureBuilder.add(estacao.getOperando());
                featureBuilder.add(estacao.getDataIns());
                featureBuilder.add(estacao.getDataAlt());
                featureBuilder.add(estacao.getRespAlt());
                // The feature ID is the station code's toString. This code is read without the
                // prefix added above.
                SimpleFeature feature = featureBuilder.buildFeature(estacao.getCodigo().toString());
                collection.add(feature);
            }
            StringBuilder diretorio = new StringBuilder();
            diretorio.append(System.getProperty("user.dir").toString());
            diretorio.append(File.separator).append("temp");

            // The result of mkdir is ignored, so this works whether or not temp already exists.
            // Only the last folder is created, which assumes user.dir itself exists.
            if (new File(diretorio.toString()).mkdir()) {
            }
            File newFile = new File(diretorio + File.separator + titulo.toString() + ".shp");
            ShapefileDataStoreFactory dataStoreFactory = new ShapefileDataStoreFactory();

            Map<String, Serializable> params = new HashMap<String, Serializable>();
            params.put("url", newFile.toURI().toURL());
            // The factory also builds a spatial index file next to the shapefile.
            params.put("create spatial index", Boolean.TRUE);

            newDataStore = (ShapefileDataStore) dataStoreFactory.createNewDataStore(params);
            newDataStore.createSchema(TYPE);
            // The schema's CRS is set to WGS84, matching the srid declared in TYPE.
            newDataStore.forceSchemaCRS(DefaultGeographicCRS.WGS84);
            Transaction transaction = new DefaultTransaction("create");

            // A shapefile store holds exactly one type, so the first name is the one just created.
            String typeName = newDataStore.getTypeNames()[0];
            FEATURESOURSE_ESTACOES = newDataStore.getFeatureSource(typeName);

            // If the source is not writable, only a message is printed. No features are written,
            // but the file is still read back below.
            if (FEATURESOURSE_ESTACOES instanceof SimpleFeatureStore) {

                SimpleFeatureStore featureStore = (SimpleFeatureStore) FEATURESOURSE_ESTACOES;
                featureStore.setTransaction(transaction);

                try {
                    featureStore.addFeatures(collection);
                    transaction.commit();
                } catch (Exception problem) {
                    problem.printStackTrace();
                    // The transaction is rolled back and the problem rethrown, so the outer catch
                    // makes the method return null; the finally then closes the transaction.
                    transaction.rollback();
                    throw problem;
                } finally {
                    transaction.close();
                }
            } else {
                System.out.println(typeName + " does not support read/write access");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            if (newDataStore != null) {
                // The store is disposed in finally, releasing its files before getShapesEstacoes
                // reopens the same shapefile.
                newDataStore.dispose();
            }
        }

        // The result is read back from disk rather than taken from the store just written.
        // If writing failed, null is returned, and null is also returned when reading it
        // fails.
        return getShapesEstacoes(titulo);
    }

    /**
     * Rebuilds the same path that getShapeEstacoes writes to, using "/" instead of File.separator.
     * An IOException is logged, and null is returned.
     */
    private SimpleFeatureSource getShapesEstacoes(String titulo) {
        File newFile = new File(System.getProperty("user.dir").toString() + "/temp/" + titulo.toString() + ".shp");
        FileDataStore store = null;
        SimpleFeatureSource shape = null;
        try {
            store = FileDataStoreFinder.getDataStore(newFile);
            shape = store.getFeatureSource();
        } catch (IOException ex) {
            Logger.getLogger(GerarPontosMapa.class.getName()).log(Level.SEVERE, null, ex);
        }
        return shape;
    }

    public SimpleFeatureSource getShapes(int tipoShape) {
        URL url = null;

        // Only the BRASIL, RIOS and HIDROGRAFIA codes set a resource URL; any other value leaves
        // url null when it is passed on to the finder.
        switch (tipoShape) {
            case Constantes.BRASIL:
                //fundo geografico (Brasil)
                url = super.getClass().getResource("/br/gov/lanvelor/geinf/mapa/shape/brasil/BRASIL.shp");
                break;
            case Constantes.RIOS:
                //shape com dados principais dos rios do Brasil.
                url = super.getClass().getResource("/br/gov/lanvelor/geinf/mapa/shape/rios/PrincipaisRiosDoBrasil.shp");
                break;
            case Constantes.HIDROGRAFIA:
                url = super.getClass().getResource("/br/gov/lanvelor/geinf/mapa/shape/hidrografia/RedeHidrografica_2_500_000.shp");
                break;
            default:
                break;
        }

        FileDataStore store = null;
        SimpleFeatureSource shape = null;
        try {
            // The shapefile is read straight from the classpath URL, so it works both from the
            // file system and from inside a jar.
            store = FileDataStoreFinder.getDataStore(url);
            shape = store.getFeatureSource();
        } catch (IOException ex) {
            Logger.getLogger(GerarPontosMapa.class.getName()).log(Level.SEVERE, null, ex);
        }

        return shape;
    }

    /**
     * Opens whatever file FileDataStoreFinder can handle at the given path. An IOException is
     * logged, and null is returned.
     */
    public SimpleFeatureSource getShapeExterno(String patchFile) {
        File file = new File(patchFile);
        FileDataStore store = null;
        SimpleFeatureSource shape = null;
        try {
            store = FileDataStoreFinder.getDataStore(file);
            shape = store.getFeatureSource();
        } catch (IOException ex) {
            Logger.getLogger(GerarPontosMapa.class.getName()).log(Level.SEVERE, null, ex);
        }
        return shape;
    }

}
