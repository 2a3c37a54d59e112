/*
 * A filtered view over another CTabela. The constructor shares the base's titles, row vector and
 * column indexes, and each set_* method replaces data_table with a new Vector holding those base
 * rows (the same String[] objects) that pass a test. The base's own vector is never changed.
 * clear_filter switches back to the base's vector, and clear_combo empties the view. The static
 * helpers classify a sector by its type code in CTabelas.SectAgro and check it against the rows of
 * a CBTabela; set_sector applies isValidSector to every base row, while set_qual fills the view
 * from that CBTabela instead of from base.
 */
package fme;

import java.util.Vector;

class CTabelaF1 extends CTabela
{
        /**
         * Source table that every filter reads from; the methods here only read its data_table.
         */
        CTabela base;
        CTabelaF1(CTabela _base)
                {
                // The default name is the base name plus "F1", so a base named "Freguesias" gives
                // "FreguesiasF1".
                this(_base,_base.name+"F1");
                }
        CTabelaF1(CTabela _base, String _name)
                {
                CTabela b;
                base=b=_base;
                name=_name;
                titles=b.titles;
                // Until a filter runs, the view holds the base's own Vector object, so it shows
                // every base row and shares that vector with base.
                data_table=b.data_table;
                cCol=b.cCol;
                dCol=b.dCol;
                }
        public void clear_filter()
                {
                // Shares the base vector again, so all rows show and later changes to that vector
                // appear in the view too.
                data_table=base.data_table;
                }
        public void clear_combo()
                {
                // Leaves the view with no rows at all, unlike clear_filter.
                data_table=new Vector();
                }
        public boolean set_filter(int nfCol,String key)
                {
                CTabela b;
                String[] item;
                b=base;
                // A fresh vector keeps the base list intact; the rows added are shared, not
                // copied.
                data_table=new Vector();
                for(int i=0;i<b.data_table.size();i++)
                        {
                        item=b.data_table.elementAt(i);
                        // Exact, case-sensitive match on column nfCol.
                        if(item[nfCol].equals(key))
                                data_table.addElement(item);
                        }
                // Every set_* method here returns true whatever it matched, including when no row
                // matched.
                return(true);
                }
        public boolean set_filter(int nfCol,String[] key)
                {
                CTabela b;
                String[] item;
                b=base;
                data_table=new Vector();
                for(int i=0;i<b.data_table.size();i++)
                        {
                        item=b.data_table.elementAt(i);
                        // The keys act as alternatives: a row is kept if its nfCol cell equals any
                        // of them, and break stops a row from being added twice when key holds
                        // duplicates.
                        for(int j=0;j<key.length;j++)
                                {
                                if(item[nfCol].equals(key[j]))
                                        {
                                        data_table.addElement(item);
                                        break;
                                        }
                                }
                        }
                return(true);
                }
        /**
         * rel is read as a link table of (key, value) pairs in columns 0 and 1. A base row is kept
         * when rel holds the pair (key, row's cCol value); for example, with rel rows
         * {"A","x"},{"B","y"} and key "A", only base rows whose cCol is "x" remain.
         */
        public boolean set_filter(CTabela rel,String key)
                {
                CTabela b;
                String[] item,aux;
                b=base;
                data_table=new Vector();
                for(int i=0;i<b.data_table.size();i++)
                        {
                        item=b.data_table.elementAt(i);
                        for(int j=0;j<rel.data_table.size();j++)
                                {
                                aux=rel.data_table.elementAt(j);
                                if(aux[0].equals(key) && aux[1].equals(item[cCol]))
                                        {
                                        data_table.addElement(item);
                                        break;
                                        }
                                }
                        }
                return(true);
                }
        public boolean set_range(String first,String last)
                {
                CTabela b;
                String[] item;
                b=base;
                data_table=new Vector();
                for(int i=0;i<b.data_table.size();i++)
                        {
                        item=b.data_table.elementAt(i);
                        // Inclusive range by String.compareTo, which is lexicographic, so "10"
                        // falls between "1" and "2".
                        if(item[cCol].compareTo(first)>=0 &&
                                        item[cCol].compareTo(last)<=0)
                                data_table.addElement(item);
                        }
                return(true);
                }
        /**
         * Column argument passed to CTabelas.SectAgro.lookup to get a sector's type code.
         */
        static private int nTipo=2;
        static boolean isValidSector(String local,String sector,
                CBTabela ani,boolean veg,boolean tur)
                {
                // An empty establishment or sector is never valid.
                if(local.length()==0 || sector.length()==0)
                        return(false);
                String tipo;
                // The type code decides the case. "V" returns veg and "T" returns tur. "A" needs a
                // row in ani with matching n_estab and sector. Any other code, or "A" with a null
                // ani, is invalid.
                tipo=CTabelas.SectAgro.lookup(0,sector,nTipo);
                if(tipo.equals("V"))
                        return(veg);
                else if(tipo.equals("T"))
                        return(tur);
                else if(tipo.equals("A") && ani!=null)
                        {
                        int n,s;
                        n=ani.getColIndex("n_estab");
                        s=ani.getColIndex("sector");
                        String[] row;
                        for(int j=0;j<ani.dados.size();j++)
                                {
                                row=ani.dados.elementAt(j);
                                if(row[n].equals(local) && row[s].equals(sector))
                                        return(true);
                                }
                        return(false);
                        }
                else
                        return(false);
                }
        /**
         * An empty key is valid only when val is empty too; otherwise the pair (key, val) must
         * appear in rel's columns 0 and 1.
         */
        static boolean isValidLink(String key,String val,CTabela rel)
                {
                if(key.length()==0)
                        if(val.length()==0)
                                return(true);
                        else
                                return(false);
                String[] aux;
                for(int i=0;i<rel.data_table.size();i++)
                        {
                        aux=rel.data_table.elementAt(i);
                        if(aux[0].equals(key) && aux[1].equals(val))
                                return(true);
                        }
                return(false);
                }
        /**
         * The cells are compared as flag strings position by position. A row is kept when some
         * position holds '1' in both strings; for example, item "0110" and key "0100" match at
         * index 1. key must be at least as long as each cell, or charAt throws.
         */
        public boolean set_filterProd(int nfCol,String key)
                {
                CTabela b;
                String[] item;
                b=base;
                data_table=new Vector();
                for(int i=0;i<b.data_table.size();i++)
                        {
                        item=b.data_table.elementAt(i);
                        for(int j=0;j<item[nfCol].length();j++)
                                {
                                if(item[nfCol].charAt(j)==key.charAt(j) &&
                                                key.charAt(j)=='1')
                                        {
                                        data_table.addElement(item);
                                        break;
                                        }
                                }
                        }
                return(true);
                }
        /**
         * Returns false for empty inputs, for "V" and "T" sectors, and for an "A" sector when any
         * ani row with the same n_estab and sector has an empty qual. In every other case,
         * including other codes and a null ani, it returns true.
         */
        static boolean wantQual(String local,String sector,CBTabela ani)
                {
                if(local.length()==0 || sector.length()==0)
                        return(false);
                String tipo;
                tipo=CTabelas.SectAgro.lookup(0,sector,nTipo);
                if(tipo.equals("V"))
                        return(false);
                else if(tipo.equals("T"))
                        return(false);
                else if(tipo.equals("A") && ani!=null)
                        {
                        int n,s,q;
                        n=ani.getColIndex("n_estab");
                        s=ani.getColIndex("sector");
                        q=ani.getColIndex("qual");
                        String[] row;
                        for(int i=0;i<ani.dados.size();i++)
                                {
                                row=ani.dados.elementAt(i);
                                if (row[n].equals(local)
                                        && row[s].equals(sector)
                                        && row[q].length()==0)
                                                return false;
                                }
                        }
                return true;
                }
        /**
         * Same case split as isValidSector, except that an "A" sector also needs the ani row's
         * qual to equal qual; with no such row it ends at the final false.
         */
        static boolean isValidRow(String local,String sector,String qual,
                CBTabela ani,boolean veg,boolean tur)
                {
                if(local.length()==0 || sector.length()==0)
                        return(false);
                String tipo;
                tipo=CTabelas.SectAgro.lookup(0,sector,nTipo);
                if(tipo.equals("V"))
                        return(veg);
                else if(tipo.equals("T"))
                        return(tur);
                else if(tipo.equals("A") && ani!=null)
                        {
                        int n,s,q;
                        n=ani.getColIndex("n_estab");
                        s=ani.getColIndex("sector");
                        q=ani.getColIndex("qual");
                        String[] row;
                        for(int i=0;i<ani.dados.size();i++)
                                {
                                row=ani.dados.elementAt(i);
                                if(row[n].equals(local) && row[s].equals(sector) &&
                                                row[q].equals(qual))
                                        return(true);
                                }
                        }
                return(false);
                }
        /**
         * Keeps base rows whose cCol sector passes isValidSector for this establishment, with veg
         * and tur deciding the "V" and "T" sectors.
         */
        public boolean set_sector(String local,CBTabela ani,
                boolean veg,boolean tur)
                {
                CTabela b;
                String[] item;
                b=base;
                data_table=new Vector();
                for(int i=0;i<b.data_table.size();i++)
                        {
                        item=b.data_table.elementAt(i);
                        if(isValidSector(local,item[cCol],ani,veg,tur))
                                data_table.addElement(item);
                        }
                return(true);
                }
        /**
         * Ignores base and builds one-element rows holding each distinct non-empty qual among ani
         * rows matching local and sector, in first-seen order. ani must not be null.
         */
        public boolean set_qual(String local,String sector,CBTabela ani)
                {
                int n,s,q,j;
                String[] row;
                data_table=new Vector();
                n=ani.getColIndex("n_estab");
                s=ani.getColIndex("sector");
                q=ani.getColIndex("qual");
                for(int i=0;i<ani.dados.size();i++)
                        {
                        row=ani.dados.elementAt(i);
                        if(row[q].length()>0 && row[n].equals(local)
                                        && row[s].equals(sector))
                                {
                                // add each quality only once
                                for(j=0;j<data_table.size();j++)
                                        {
                                        if(data_table.elementAt(j)[0].equals(row[q]))
                                                break;
                                        }
                                // j reaches size only when the scan ended without break, so this
                                // quality is not listed yet.
                                if(j==data_table.size())
                                        data_table.addElement(new String[]{row[q]});
                                }
                        }
                return(true);
                }
        }
