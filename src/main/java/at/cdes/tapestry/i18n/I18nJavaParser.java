/*
 * Runs xgettext over Java sources to extract strings passed to tr, trc, marktr and trn. main
 * forwards leading xgettext options, then adds each file argument directly and, for each directory
 * argument, every .java file that processDir finds recursively. The files go on the xgettext
 * command line as arguments. xgettext inherits this program's standard streams, and its nonzero
 * exit status becomes this program's exit code. --java-debug prints the assembled command instead
 * of running it.
 */
package at.cdes.tapestry.i18n;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class I18nJavaParser
{
    /**
     * Appends the path of each .java file below dir to the list, depth first in listFiles order;
     * other files are ignored.
     */
    public static void processDir(File dir, ArrayList<String> xgettext_args)
        throws FileNotFoundException, UnsupportedEncodingException
    {
        File files[] = dir.listFiles();
        for (int i = 0; i < files.length; i++)
        {
            if (files[i].isFile() && files[i].getPath().endsWith(".java"))
                xgettext_args.add(files[i].getPath());
            else if (files[i].isDirectory())
                processDir(files[i], xgettext_args);
        }
    }
    
    public static void main(String[] args)
    {
        Process gettext_process = null;
        try
        {
            int i = 0, narg = 0;
            boolean do_xgettext = true;
            
            ArrayList<String> xgettext_args = new ArrayList<String>();
            xgettext_args.add("xgettext");
            xgettext_args.add("--from-code=utf-8");
            xgettext_args.add("--language=Java");
            
            // keywords of the translation calls to extract
            xgettext_args.add("-ktrc");
            xgettext_args.add("-ktr");
            xgettext_args.add("-kmarktr");
            // trn:1,2 marks the first argument as the singular and the second as the plural form.
            xgettext_args.add("-ktrn:1,2");
            // Same option handling as I18nJWCParser.main: the first unrecognised argument ends the
            // options, and -o also takes the argument after it.
            do {
                narg = 0;
                if (args[i].equals("--java-debug"))
                {
                    narg = 1;
                    do_xgettext = false;
                }
                else if (args[i].equals("-j"))
                    narg = 1;
                else if (args[i].equals("-o"))
                    narg = 2;
                else if (args[i].startsWith("-o") || 
                    args[i].startsWith("--output="))
                    narg = 1;
                for (int ii = 0; ii < narg; ii++)
                    xgettext_args.add(args[i+ii]);
                i += narg;
            } while(narg > 0 && i < args.length);
            // A file named directly is added whatever its extension; only directory scanning
            // filters by .java.
            for ( ; i < args.length; i++)
            {
                File file = new File(args[i]);
                if (file.isFile())
                    xgettext_args.add(args[i]);
                else if (file.isDirectory())
                    processDir(file, xgettext_args);
                else
                    throw new Exception("Argument " 
                        + args[i] + " is neither a file nor a directory.");
            }
            if (do_xgettext)
            {
                ProcessBuilder gettext_builder = new ProcessBuilder(xgettext_args);
                gettext_builder.inheritIO();
                gettext_process = gettext_builder.start();
            }
            else
                System.out.println(xgettext_args);
            if (null != gettext_process)
            {
                int exit_code = gettext_process.waitFor();
                gettext_process = null;
                if (exit_code != 0)
                    System.exit(exit_code);
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            // Any failure, such as an empty argument list making args[0] throw, is printed and
            // ends the process with status 127.
            System.exit(127);
        }
        finally
        {
            if (null != gettext_process)
                gettext_process.destroy();
        }
    }
}
