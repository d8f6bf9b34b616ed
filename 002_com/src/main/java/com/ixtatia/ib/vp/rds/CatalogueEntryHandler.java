/*
 * Builds CatalogueEntry objects from catalogue XML during a SAX parse. Every start tag resets the
 * text buffer and an IBCatalogueEntry start tag also begins a fresh entry. Character data
 * accumulates in the buffer, and the end tag of a known child element copies that text into the
 * matching field. The end of IBCatalogueEntry hands the entry to the filter and keeps it if
 * accepted; read the results with getCatalogueEntries once parsing is done.
 */
package com.ixtatia.ib.vp.rds;

import com.google.common.collect.Lists;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Catalogue entry processor
 */
class CatalogueEntryHandler extends DefaultHandler {


  private static final String FLASH_FILE_EDLS_NAME = "FlashFileEDLSName";
  private static final String FLASH_FILE_HASH_VALUE = "FlashFileHashValue";
  private static final String ZIP_FILE_NAME = "ZIPFileName";
  private static final String ZIP_FILE_HASH_VALUE = "ZIPFileHashValue";
  private static final String FILE_SIZE = "FileSize";
  private static final String ZIP_FILE_SIZE = "ZIPFileSize";
  private static final String IB_CATALOGUE_ENTRY = "IBCatalogueEntry";

  private final CatalogueEntryFilter entryFilter;
  /**
   * Returned directly by the getter and filled in document order, holding only accepted entries.
   */
  private final List<CatalogueEntry> catalogueEntries = Lists.newArrayList();

  /**
   * Starts non-null, so child elements met before any IBCatalogueEntry are written into this spare
   * instance and never kept.
   */
  private CatalogueEntry catalogueEntry = new CatalogueEntry();
  private StringBuilder sb = new StringBuilder();


  public CatalogueEntryHandler(CatalogueEntryFilter entryFilter) {
    this.entryFilter = entryFilter;
  }

  public CatalogueEntryFilter getFilter() {
    return entryFilter;
  }

  public List<CatalogueEntry> getCatalogueEntries() {
    return catalogueEntries;
  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) {
    // For a leaf element the buffer then holds only that element's own text when its end tag
    // arrives.
    sb = new StringBuilder();

    if (IB_CATALOGUE_ENTRY.equals(qName)) {
      catalogueEntry = new CatalogueEntry();
    }
  }

  @Override
  public void endElement(String uri, String localName, String qName) {

    switch (qName) {
      case FLASH_FILE_EDLS_NAME:
        catalogueEntry.setFlashFileEdlsName(sb.toString());
        break;
      case FLASH_FILE_HASH_VALUE:
        catalogueEntry.setFlashFileHashValue(sb.toString());
        break;
      case FILE_SIZE:
        // Parses the raw text, so surrounding whitespace or an empty element throws
        // NumberFormatException out of the parse.
        catalogueEntry.setFilesize(Long.parseLong(sb.toString()));
        break;
      case ZIP_FILE_NAME:
        catalogueEntry.setZipFilename(sb.toString());
        break;
      case ZIP_FILE_HASH_VALUE:
        catalogueEntry.setZipHashvalue(sb.toString());
        break;
      case ZIP_FILE_SIZE:
        catalogueEntry.setZipFilesize(Long.parseLong(sb.toString()));
        break;
      case IB_CATALOGUE_ENTRY:

        addCatalogueEntry();
        break;
      default:
        break;
    }
  }

  private void addCatalogueEntry() {
    if (entryFilter.accept(catalogueEntry)) {
      catalogueEntries.add(catalogueEntry);
    }
  }

  @Override
  public void characters(char[] c, int start, int length) {
    // SAX may split one element's text over several calls, so each chunk is appended.
    sb.append(new String(c, start, length));
  }


}
