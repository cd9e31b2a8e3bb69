package br.gov.lanvelor.geinf.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class GeraPercentileTest {

    @Test
    public void escrevePercentisPorEstacaoSemOsZeros() throws Exception {
        Locale anterior = Locale.getDefault();
        Locale.setDefault(new Locale("pt", "BR")); // the users' locale, as the README command sets it
        try {
            // The tool reads and writes these names in the working folder on this machine.
            Files.write(new File("C:\\listaFinal.csv").toPath(),
                    Arrays.asList("100;1,5", "100;0", "100;2,5", "100;10,25", "200;3"));
            GeraPercentile.main(new String[0]);
            List<String> linhas = Files.readAllLines(new File("C:\\dados.csv").toPath());
            linhas.sort(null);
            assertEquals(Arrays.asList("100;4,75;1,5;2,5;10,2", "200;3,0;3,0;3,0;3,0"), linhas);
        } finally {
            Locale.setDefault(anterior);
        }
    }
}
